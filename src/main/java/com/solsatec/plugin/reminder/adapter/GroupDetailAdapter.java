/*
 * List adapter whose rows are either ActiveInfo entries or hobby groups, each with a name, count,
 * creator name, times and two images. convert fills a recycled row from its item: it shows any
 * bitmap already cached, or a placeholder, and records each image's full address as that view's
 * tag. loadImages later reads those tags for a range of positions and asks BitmapManager to load
 * them into the views. replaceItems and appendItems change the list in place and refresh the view.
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
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.reminder.model.ActiveInfo;
import com.solsatec.plugin.reminder.model.HobbyGroupInfo;
import com.solsatec.plugin.reminder.model.ReminderTime;
import com.solsatec.util.DateUtil;
import com.solsatec.util.LogUtil;

import java.util.List;

public class GroupDetailAdapter<T> extends LoadImageBaseAdapter {
    private List<T> items;
    private Context context;

    public GroupDetailAdapter(Context context, List<T> items, int itemViewResourceId, ListView listView) {
        super(context, items, itemViewResourceId, listView);
        this.context = context;
        this.items = items;
    }

    /**
     * Clearing comes before copying, so a null argument throws after the list is already empty,
     * and passing this adapter's own list leaves it empty.
     */
    public void replaceItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        GroupDetailAdapter.this.notifyDataSetChanged();
    }

    /**
     * Appends to the same list object that was handed to the superclass constructor; no copy is
     * made here.
     */
    public void appendItems(List<T> items) {
        this.items.addAll(items);
        GroupDetailAdapter.this.notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // Any item that is not an ActiveInfo is cast to HobbyGroupInfo, so items of other types
        // throw ClassCastException.
        if (item instanceof ActiveInfo) {
            // Only activities show a location line; the other branch hides it again because a
            // recycled row may still show one from an earlier activity.
            holder.getView(R.id.tv_location).setVisibility(View.VISIBLE);
            ActiveInfo info = (ActiveInfo) item;
            holder.setTextViewText(R.id.tv_item_name, info.getTitle());
            holder.setTextViewText(R.id.tv_user_count, info.getUserCount() + "+");
            holder.setTextViewText(R.id.tv_userName, PluginManager2.getInstance(context).getDisplayName(info.getCreator().getPhone(), info.getCreator().getNikeName()));
            holder.setTextViewText(R.id.tv_location, info.getLocation());
            // Null dates are passed on as null text instead of being formatted.
            holder.setTextViewText(R.id.tv_time,info.getStartTime()!=null?DateUtil.formatDateTime(info.getStartTime()):null);
            holder.setTextViewText(R.id.tv_create_time,info.getCreateTime()!=null?DateUtil.formatDateTime(info.getCreateTime()):null);

            // The avatar address is the fixed upload base plus the creator's header file name; it
            // serves as the bitmap cache key and as the view tag that loadImages reads.
            String url = "http://images.example/static/mimages/uploads/"+info.getCreator().getUserHeader();
            LogUtil.logInfo("GroupDetailAdapter","url = " +url);
            Bitmap bitmap = BitmapManager.getInstance(context).getCacheBitmap(url);
            if (bitmap==null)
                holder.setImageViewSource(R.id.user_header, R.drawable.user_header);
            else
                holder.setImageViewBitmap(R.id.user_header,bitmap);
            holder.getView(R.id.user_header).setTag(url);

            // The background address is built from the activity's image name and uses the
            // empty_photo placeholder instead of user_header.
            String key = "http://images.example/static/mimages/uploads/"+info.getImageUrl();
            Bitmap imgBitmap = BitmapManager.getInstance(context).getCacheBitmap(key);
            if (imgBitmap==null)
                holder.setImageViewSource(R.id.img_bg, R.drawable.empty_photo);
            else
                holder.setImageViewBitmap(R.id.img_bg,imgBitmap);
            holder.getView(R.id.img_bg).setTag(key);
        } else {
            holder.getView(R.id.tv_location).setVisibility(View.GONE);
            HobbyGroupInfo group = (HobbyGroupInfo) item;
            holder.setTextViewText(R.id.tv_item_name, group.getName());
            // The time shown is the date of the group's first activity, cast to ReminderTime; the
            // group needs at least one activity or get(0) throws.
            holder.setTextViewText(R.id.tv_time, ((ReminderTime) group.getActivities().get(0)).getDate()!=null? DateUtil.formatDateTime(((ReminderTime) group.getActivities().get(0)).getDate()):null);
            holder.setTextViewText(R.id.tv_userName, PluginManager2.getInstance(context).getDisplayName(group.getOwner().getPhone(), group.getOwner().getNikeName()));
            holder.setTextViewText(R.id.tv_create_time, group.getCreateTime()!=null? DateUtil.formatDateTime(group.getCreateTime()):null);
            holder.setTextViewText(R.id.tv_user_count, group.getMemberCount() + "+");

            String url = "http://images.example/static/mimages/uploads/"+group.getOwner().getUserHeader();
            LogUtil.logInfo("GroupDetailAdapter","url = " +url);
            Bitmap bitmap = BitmapManager.getInstance(context).getCacheBitmap(url);
            if (bitmap==null)
                holder.setImageViewSource(R.id.user_header, R.drawable.user_header);
            else
                holder.setImageViewBitmap(R.id.user_header,bitmap);
            holder.getView(R.id.user_header).setTag(url);

            // For groups, the background image name comes from getIntro.
            String key = "http://images.example/static/mimages/uploads/"+group.getIntro();
            Bitmap imgBitmap = BitmapManager.getInstance(context).getCacheBitmap(key);
            if (imgBitmap==null)
                holder.setImageViewSource(R.id.img_bg,R.drawable.empty_photo);
            else
                holder.setImageViewBitmap(R.id.img_bg,imgBitmap);
            holder.getView(R.id.img_bg).setTag(key);
        }
    }

    @Override
    public void loadImages(int start, int end) {
        // Child views are counted from the first visible row, so with first visible 10 and the
        // range 10 to 14, children 0 to 3 are visited.
        int headerFirstItemIndex = mListView.getFirstVisiblePosition();
        int index = start;
        while (index < end) {
            View view = mListView.getChildAt(index - headerFirstItemIndex);
            // Positions outside the visible children give null and are skipped.
            if (view != null) {
                BaseViewHolder holder = (BaseViewHolder) view.getTag();
                if (holder != null) {
                    ImageView img = (ImageView) holder.getView(R.id.img_bg);
                    String url = "" + img.getTag();
                    if (!TextUtils.isEmpty(url)) {
                        BitmapManager.getInstance(context).showBitmapByUrl(img, url,R.drawable.empty_photo);
                    }

                    img = (ImageView) holder.getView(R.id.user_header);
                    url = "" + img.getTag();
                    if (!TextUtils.isEmpty(url)) {
                        BitmapManager.getInstance(context).showBitmapByUrl(img, url,R.drawable.user_header);
                    }
                }
            }
            index++;
        }
    }
}
