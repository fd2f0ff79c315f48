/*
 * Shows Suser contacts grouped under header letters, with a groups row, a sidebar section index
 * and deferred avatar loading. getView draws each row with a memory-cached avatar or a
 * placeholder; the adapter is the ListView's scroll listener, records the visible range in
 * onScroll, and refreshVisibleAvatars loads avatars for that range when items first appear and
 * each time scrolling stops. getSections builds the tables that getPositionForSection and
 * getSectionForPosition read, so it must run before them.
 */
package com.solsatec.plugin.im.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.utils.ApiConfig;
import com.solsatec.plugin.im.views.Sidebar;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends ArrayAdapter<Suser> implements AbsListView.OnScrollListener,SectionIndexer
{
	private LayoutInflater inflater;
	private boolean firstScroll=true;
	 /**
	  * Read by ContactItemClickListener to choose between forwarding a message and opening a
	  * contact.
	  */
	 boolean forwardMode = false;
	 private int firstVisible;
	 private int lastVisible;
	 /**
	  * Both are rebuilt by getSections: section index to its first row, and row position to its
	  * section.
	  */
	 private SparseIntArray sectionStarts;
	 private SparseIntArray sectionOfPosition;

    private Sidebar sidebar;
	private ListView listView;
        Context context;

	public ContactListAdapter( Context context,  int resource, List<Suser> objects, Sidebar sidebar,
			ListView chatListview)
	{
		super(context, resource, objects);
                
                
		this.sidebar=sidebar;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.listView = chatListview;
		this.listView.setOnScrollListener(this);
	}

	public ContactListAdapter(Context context,  int resource, List<Suser> objects, Sidebar sidebar,
                ListView chatListview, boolean forwardMode)
    {
        super(context, resource, objects);
        this.sidebar=sidebar;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listView = chatListview;
        this.listView.setOnScrollListener(this);
        this.forwardMode = forwardMode;
    }

	// Loads avatars of the rows currently on screen, using the range recorded in onScroll
	public void refreshVisibleAvatars(int first,int last)
	{
		int index1;
    	index1 = listView.getFirstVisiblePosition(); 
    	// Child views are indexed from the first visible position, so i - index1 turns an adapter
    	// position into a child index; with rows 12 to 19 on screen, position 14 is child 2.
    	for(int i=firstVisible; i < lastVisible; i++)
        {
    		
    		View view1=listView.getChildAt(i - index1);
    		if (view1==null)
			{
				continue;
			}

    		ContactViewHolder viewHolder = (ContactViewHolder) view1.getTag();
    		if (viewHolder==null)
        	{
        		continue;
        	}

            Suser user2 = getItem(i);
        	if (user2 == null) {
                continue;
            }


            ImageView avatar = viewHolder.avatar;
            // The groups row is keyed by the phone value item_groups and always gets the fixed
            // group icon instead of a downloaded avatar.
            if ("item_groups".equals(user2.getPhone())) {
                avatar.setImageResource(R.drawable.groups_icon);
            } else {
				String uid = user2.getUserHeader();

				if (!TextUtils.isEmpty(uid)) {

					BitmapManager.getInstance(getContext()).showBitmapByUserHeader(avatar, uid, ApiConfig.defaultAvatarUrl );
                    
				}
			}


        }
	}

    @Override
    public int getPositionForSection(int section) {
        return sectionStarts.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }

    @Override
    public Object[] getSections() 
    {
        // Row 0 is always section 0, labelled with the search header string; scanning starts at
        // row 1. A new section starts when a non-null header differs from the last label, and a
        // null header stays in the current section. Headers A, A, B at rows 1 to 3 give sections
        // search, A, B, starts 0:0, 1:1, 2:3 and rows mapped to 1, 1, 2.
        sectionStarts = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();
        List<String> items = new ArrayList<String>();
        items.add(getContext().getString(R.string.search_header));
        sectionStarts.put(0, 0);
        sectionOfPosition.put(0, 0);
        for (int i = 1; i < count; i++) 
        {
            String letter = getItem(i).getHeader();
            
            int section = items.size() - 1;
            if (letter!=null&&!letter.equals(items.get(section))) 
            {
                items.add(letter);
                section++;
                sectionStarts.put(section, i);
            }
            sectionOfPosition.put(i, section);
            
        }
        return items.toArray(new String[items.size()]);
    }

    

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        Suser user = getItem(position);
        ContactViewHolder holder = null;
        if (convertView == null) 
        {
            // Inflate the view
            convertView = inflater.inflate(R.layout.item_user_contact, null);
            holder = new ContactViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        
        // Replaced on every bind, because a recycled view would otherwise keep the listener of the
        // row it showed before.
        convertView.setOnClickListener(new ContactItemClickListener(this,user,position));
        
         
        holder = (ContactViewHolder) convertView.getTag();
        
        TextView unreadMsgView=holder.unreadText;
        
        final TextView name = holder.nameText;
        TextView header = holder.headerText;

        
        if(user==null)
        		return null;
        
        String avatarUrl = "";
        String username = user.getPhone();
        String headerName = user.getHeader();
        // A header shows only on the first row of its group: hidden when null, equal to the
        // previous row's header, or empty. Rows A, A, B show A, nothing, B.
        if (position != 0 && (headerName == null || headerName.equals(getItem(position - 1).getHeader())))
        {
            header.setVisibility(View.GONE);
        } 
        else if("".equals(headerName))
        {
        		header.setVisibility(View.GONE);
        }
        else
        {
            header.setVisibility(View.VISIBLE);
            header.setText(headerName);
        }
        

        if(username.equals("item_groups")) {
            name.setText(user.getNikeName());
            holder.avatar.setImageResource(R.drawable.groups_icon);
        }
        else {
            name.setText(ContactCache.getInstance(getContext()).getDisplayNameByPhone(user.getPhone()));
            if (unreadMsgView != null) 
            {
				unreadMsgView.setVisibility(View.INVISIBLE);
			}
            
            // The key is a fixed media prefix plus the user header; only the memory cache is
            // checked here and the full load is left to refreshVisibleAvatars.
            avatarUrl = "http://media.example/static/mimages/uploads/" + user.getUserHeader();

            Bitmap bitmap = BitmapManager.getInstance(getContext()).getMemoryCacheBitmap(avatarUrl);
            if (bitmap == null) 
            {
                holder.avatar.setImageResource(R.drawable.user_header);

            } 
            else 
            {
                holder.avatar.setImageBitmap(bitmap);
			}
		}

        return convertView;
    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) 
	{
		firstVisible=firstVisibleItem;
		lastVisible=firstVisibleItem+visibleItemCount;
		// The first callback with visible items triggers one avatar pass, since no idle
		// scroll-state change arrives until the user scrolls.
		if (firstScroll && visibleItemCount>0)
		{
			refreshVisibleAvatars(firstVisible, lastVisible);
			firstScroll = false;
		}		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){ //滚动停止
			refreshVisibleAvatars(firstVisible, lastVisible);
		}
	}
}
