/*
 * List adapter for ReminderPage rows: a block of joined pages followed by a block of created
 * pages, with both sizes given at construction. bindItem fills each recycled row with an optional
 * section header and the page's name and image. It also fills up to two preview slots from the
 * page's groups and activities, each with a title, count, image and an add button in done or add
 * state. Cached bitmaps are shown at once, and the slot image addresses are stored as view tags so
 * that loadImages can fetch them for the visible rows.
 */
package com.solsatec.plugin.reminder.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.solsatec.R;
import com.solsatec.controller.adapter.BaseViewHolder;
import com.solsatec.controller.adapter.LoadImageBaseAdapter;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.plugin.reminder.model.ActiveInfo;
import com.solsatec.plugin.reminder.model.HobbyGroupInfo;
import com.solsatec.plugin.reminder.model.ReminderPage;
import com.solsatec.util.LogUtil;

import java.util.List;

public class SubscriptionAdapter extends LoadImageBaseAdapter {
    private List<ReminderPage> items;
    Context context;
    /**
     * Pages the user created; they follow the joinedCount joined pages, and only the constructor
     * sets either count.
     */
    private int createdCount=0;
    private int joinedCount=0;

    public SubscriptionAdapter(Context context, List<ReminderPage> items, int itemViewResourceId, ListView listView,int createdCount, int joinedCount) {

        super(context, items, itemViewResourceId, listView);
        this.context = context;
        this.createdCount = createdCount;
        this.joinedCount = joinedCount;
        this.items = items;
    }

    public void bindItem(BaseViewHolder holder, ReminderPage item, int position) {
        // For example, with joinedCount 3 and createdCount 2, position 0 shows the joined header,
        // position 3 shows the created header, and positions 1, 2 and 4 hide it. With joinedCount
        // 0 the first test fails and position 0 matches the second, so a list of only created
        // pages starts with the created header.
        if (position==0 && joinedCount>0){
            holder.getView(R.id.tv_group_title).setVisibility(View.VISIBLE);
            holder.setTextViewText(R.id.tv_group_title,context.getString(R.string.reminder_myjoins));
        }
        else if (position==joinedCount && createdCount>0 ){
            holder.getView(R.id.tv_group_title).setVisibility(View.VISIBLE);
            holder.setTextViewText(R.id.tv_group_title,context.getString(R.string.reminder_mycreate));
        }
        else{
            // The header is hidden explicitly because a recycled row may have shown one before.
            holder.getView(R.id.tv_group_title).setVisibility(View.GONE);
        }

        // A new listener is bound on every bind, so a recycled row opens the page it now shows.
        holder.getView(R.id.ly_group_name).setOnClickListener(new GroupOpenListener(this, holder, item));

        holder.setTextViewText(R.id.tv_group_name, item.getSubtitle());
        // The page's summary is its image name. This view gets no tag and loadImages does not load
        // it, so it shows only a cached bitmap or the user_header placeholder.
        String url = "http://images.example/static/mimages/uploads/"+item.getSummary();
        LogUtil.logInfo("SubcriptionAdapter","url = " +url);
        Bitmap bitmap = BitmapManager.getInstance(context).getCacheBitmap(url);
        if (bitmap==null)
            holder.setImageViewSource(R.id.img_group_image, R.drawable.user_header);
        else
            holder.setImageViewBitmap(R.id.img_group_image,bitmap);

        // A missing list counts as empty, so null and empty lists take the same branch below.
        int activity_size = item.getActivities()!=null?item.getActivities().size():0;
        LogUtil.logInfo("SubcriptionAdapter","activity size="+activity_size);
        int remind_size = item.getGroups()!=null?item.getGroups().size():0;
        LogUtil.logInfo("SubcriptionAdapter", "remind size="+remind_size);

        // Slot values stay null unless a branch fills them, and the shared code at the end
        // receives them either way.
        String title1=null;
        String count1=null;
        String item_1_url=null;
        String title2=null;
        String count2=null;
        String item_2_url=null;
        ImageView addButton1=null;
        ImageView addButton2=null;
        // Exactly one group and one activity put the group in slot 1 and the activity in slot 2.
        // Any other mix of both kinds, such as two activities and one group, falls to the last
        // else and shows neither add button.
        if (activity_size == 1 && remind_size == 1) {
            //remind
            HobbyGroupInfo group = (HobbyGroupInfo) item.getGroups().get(0);
            title1 = group.getName();
            count1 = group.getMemberCount()+"";
            item_1_url = group.getIntro();

            addButton1 = (ImageView)holder.getView(R.id.img_add_1);
            addButton1.setVisibility(View.VISIBLE);
            // Status 1 shows the done image and makes the button not clickable; any other value
            // shows the add image.
            if(1==group.getStatus()){
                addButton1.setImageResource(R.drawable.done_img);
                addButton1.setClickable(false);
            }else{
                addButton1.setImageResource(R.drawable.add_img);
                addButton1.setClickable(true);
            }
            // A fresh listener is created on each bind and holds only this adapter.
            addButton1.setOnClickListener(new DatePickerConfirmListener(this));
            // setOnClickListener makes a view clickable again, so clickability is set once more
            // after it; this line, not the if/else above, decides the final state.
            addButton1.setClickable(1!=group.getStatus());

            //active
            ActiveInfo info = (ActiveInfo) item.getActivities().get(0);
            title2 = info.getTitle();
            count2 = info.getUserCount()+"";
            item_2_url = info.getImageUrl();
            addButton2 = (ImageView)holder.getView(R.id.img_add_2);
            addButton2.setVisibility(View.VISIBLE);
            // For activities, the done state is read from getChannelId, where 1 means done.
            if(1==info.getChannelId()){
                addButton2.setImageResource(R.drawable.done_img);
                addButton2.setClickable(false);
            }else {
                addButton2.setImageResource(R.drawable.add_img);
                addButton2.setClickable(true);
            }
            addButton2.setOnClickListener(new DatePickerCancelListener(this));
            addButton2.setClickable(1!=info.getChannelId());

        } else if (activity_size > 0 && remind_size == 0) {
           // Activities only: one fills slot 1 and hides the second button; two or more fill both
           // slots from the first two, and later ones are not shown.
           switch(activity_size){
               case 1:
                   //active
                   ActiveInfo info = (ActiveInfo) item.getActivities().get(0);
                   title1 = info.getTitle();
                   count1 = info.getUserCount()+"";
                   item_1_url = info.getImageUrl();

                  addButton1 = (ImageView)holder.getView(R.id.img_add_1);
                  addButton1.setVisibility(View.VISIBLE);
                  if(1==info.getChannelId()){
                      addButton1.setImageResource(R.drawable.done_img);
                      addButton1.setClickable(false);
                  }else{
                      addButton1.setImageResource(R.drawable.add_img);
                      addButton1.setClickable(true);
                  }
                  addButton1.setOnClickListener(new TimePickerConfirmListener(this));
                  addButton1.setClickable(1!=info.getChannelId());
                  ImageView addView2 = (ImageView)holder.getView(R.id.img_add_2);
                  // The second button is hidden because a recycled row may still show it from a
                  // page with two items.
                  addView2.setVisibility(View.GONE);

                  title2 = null;
                  count2 = null;
                  item_2_url = null;
                  break;
               default:
                   //active
                   ActiveInfo active1 = (ActiveInfo) item.getActivities().get(0);
                   title1 = active1.getTitle();
                   count1 = active1.getUserCount()+"";
                   item_1_url = active1.getImageUrl();

                   addButton1 = (ImageView)holder.getView(R.id.img_add_1);
                   addButton1.setVisibility(View.VISIBLE);
                   if(1==active1.getChannelId()){
                       addButton1.setImageResource(R.drawable.done_img);
                       addButton1.setClickable(false);
                   }else{
                       addButton1.setImageResource(R.drawable.add_img);
                       addButton1.setClickable(true);
                   }
                   addButton1.setOnClickListener(new TimePickerCancelListener(this));
                   addButton1.setClickable(1!=active1.getChannelId());

                   //active 2
                   ActiveInfo active2 = (ActiveInfo) item.getActivities().get(1);
                   title2 = active2.getTitle();
                   count2 = active2.getUserCount()+"";
                   item_2_url = active2.getImageUrl();
                   addButton2 = (ImageView)holder.getView(R.id.img_add_2);
                   addButton2.setVisibility(View.VISIBLE);
                   if(1==active2.getChannelId()){
                       addButton2.setImageResource(R.drawable.done_img);
                       addButton2.setClickable(false);
                   }else{
                       addButton2.setImageResource(R.drawable.add_img);
                       addButton2.setClickable(true);
                   }
                   addButton2.setOnClickListener(new InputConfirmListener(this));
                   addButton2.setClickable(1!=active2.getChannelId());
                   break;
           }
        } else if (remind_size > 0 && activity_size == 0) {
            // Groups only, handled like the activity-only case: one group uses slot 1, and two or
            // more fill both slots from the first two.
            switch (remind_size){
                case 1:
                    //remind1
                    HobbyGroupInfo remind1 = (HobbyGroupInfo) item.getGroups().get(0);
                    title1 = remind1.getName();
                    count1 = remind1.getMemberCount()+"";
                    item_1_url = remind1.getIntro();
                    addButton1 = (ImageView)holder.getView(R.id.img_add_1);
                    addButton1.setVisibility(View.VISIBLE);
                    if(1==remind1.getStatus()){
                        addButton1.setImageResource(R.drawable.done_img);
                        addButton1.setClickable(false);
                    }else{
                        addButton1.setImageResource(R.drawable.add_img);
                        addButton1.setClickable(true);
                    }
                    addButton1.setOnClickListener(new InputCancelListener(this));
                    addButton1.setClickable(1!=remind1.getStatus());
                    ImageView addView2 = (ImageView)holder.getView(R.id.img_add_2);
                    addView2.setVisibility(View.GONE);

                    title2=null;
                    count2=null;
                    item_2_url=null;
                    break;
                default:
                    //remind1
                    HobbyGroupInfo remind2 = (HobbyGroupInfo) item.getGroups().get(0);
                    title1 = remind2.getName();
                    count1 = remind2.getMemberCount()+"";
                    item_1_url = remind2.getIntro();
                    addButton1 = (ImageView)holder.getView(R.id.img_add_1);
                    addButton1.setVisibility(View.VISIBLE);
                    if(1==remind2.getStatus()){
                        addButton1.setImageResource(R.drawable.done_img);
                        addButton1.setClickable(false);
                    }else{
                        addButton1.setImageResource(R.drawable.add_img);
                        addButton1.setClickable(true);
                    }
                    addButton1.setOnClickListener(new ChannelConfirmListener(this));
                    addButton1.setClickable(1!=remind2.getStatus());

                    //remind2
                    HobbyGroupInfo remind3 = (HobbyGroupInfo) item.getGroups().get(1);
                    title2 = remind3.getName();
                    count2 = remind3.getMemberCount()+"";
                    item_2_url = remind3.getIntro();
                    addButton2 = (ImageView)holder.getView(R.id.img_add_2);
                    addButton2.setVisibility(View.VISIBLE);
                    if(1==remind3.getStatus()){
                        addButton2.setImageResource(R.drawable.done_img);
                        addButton2.setClickable(false);
                    }else{
                        addButton2.setImageResource(R.drawable.add_img);
                        addButton2.setClickable(true);
                    }
                    addButton2.setOnClickListener(new ItemClickListener(this));
                    addButton2.setClickable(1!=remind3.getStatus());
                    break;
            }
        } else {
            // Neither kind, or an unsupported mix: both add buttons are hidden and both slots keep
            // their null values.
            holder.getView(R.id.img_add_1).setVisibility(View.GONE);
            holder.getView(R.id.img_add_2).setVisibility(View.GONE);
        }

        holder.setTextViewText(R.id.tv_item_name, title1);
        holder.setTextViewText(R.id.tv_item_count, count1);
        // Without an image name the placeholder is shown and the tag is cleared, so a recycled row
        // does not keep the previous page's address.
        if(TextUtils.isEmpty(item_1_url))
        {
            holder.setImageViewSource(R.id.item_bg1, R.drawable.empty_photo);
            holder.getView(R.id.item_bg1).setTag(null);
        }
        else
        {
            LogUtil.logInfo("SubcriptionAdapter","item_1_url = " +item_1_url);
            // The name becomes the full address before the cache lookup, so in this adapter cache
            // keys and tags hold full addresses.
            item_1_url = "http://images.example/static/mimages/uploads/"+item_1_url;
            Bitmap itemBitmap = BitmapManager.getInstance(context).getCacheBitmap(item_1_url);
            if (itemBitmap==null)
                holder.setImageViewSource(R.id.item_bg1, R.drawable.empty_photo);
            else
                holder.setImageViewBitmap(R.id.item_bg1,itemBitmap);
            holder.getView(R.id.item_bg1).setTag(item_1_url);
        }

        holder.setTextViewText(R.id.tv_item_name2, title2);
        holder.setTextViewText(R.id.tv_item_count2, count2);
        // Slot 2 works the same way; for a single-item page its null address always takes the
        // placeholder path.
        if(TextUtils.isEmpty(item_2_url))
        {
            holder.setImageViewSource(R.id.item_bg2, R.drawable.empty_photo);
            holder.getView(R.id.item_bg2).setTag(null);
        }
        else
        {
            LogUtil.logInfo("SubcriptionAdapter","item_2_url = " +item_2_url);
            item_2_url = "http://images.example/static/mimages/uploads/"+item_2_url;
            Bitmap itemBitmap = BitmapManager.getInstance(context).getCacheBitmap(item_2_url);
            if (itemBitmap==null)
                holder.setImageViewSource(R.id.item_bg2, R.drawable.empty_photo);
            else
                holder.setImageViewBitmap(R.id.item_bg2,itemBitmap);
            holder.getView(R.id.item_bg2).setTag(item_2_url);
        }
    }

    public void setItems(List<ReminderPage> items) {
        // Changes in place the list given to the superclass constructor, which the rows are read
        // from. The header positions keep the counts from construction.
        this.items.clear();
        if (items != null) this.items.addAll(items);
        SubscriptionAdapter.this.notifyDataSetChanged();
    }

	@Override
	public void convert(BaseViewHolder holder, Object item, int position) {
		// Items are assumed to be ReminderPage; the cast throws for any other type.
		bindItem(holder,(ReminderPage)item, position);
	}

	@Override
	public void loadImages(int start, int end) {
		// The child index is the adapter position minus the first visible position, as in
		// GroupDetailAdapter.
		int headerFirstItemIndex = mListView.getFirstVisiblePosition();
        int index = start;
        while (index < end) {
            View view = mListView.getChildAt(index - headerFirstItemIndex);
            if (view != null) {
                BaseViewHolder holder = (BaseViewHolder) view.getTag();
                // Rows whose item from getItem is null are skipped along with rows that have no
                // holder.
                if (holder != null && (ReminderPage)getItem(index)!=null) {
                    ImageView img = (ImageView) holder.getView(R.id.item_bg1);
                    // The tag holds the full address that bindItem stored.
                    String url = "" + img.getTag();
                    if (!TextUtils.isEmpty(url))
                        BitmapManager.getInstance(context).showBitmapByUrl(img, url, R.drawable.empty_photo);

                    img = (ImageView) holder.getView(R.id.item_bg2);
                    url = "" + img.getTag();
                    if (!TextUtils.isEmpty(url))
                        BitmapManager.getInstance(context).showBitmapByUrl(img, url, R.drawable.empty_photo);
                }
            }
            index++;
        }
	}
}
