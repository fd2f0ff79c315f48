/*
 * Keeps the views of a conversation list row for ChatListAdapter, looking each one up once by id
 * in the inflated item so recycled rows can be rebound directly. Each cast fixes the view type
 * expected under its id. A layout that puts a different widget under one of these ids fails with a
 * ClassCastException when the holder is built.
 */
package com.solsatec.plugin.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.views.wedgets.RoundedImageView;

public class InviteViewHolder {
    public final RoundedImageView avatar;
    public final TextView unreadCount;
    public final RelativeLayout avatarContainer;
    public final TextView name;
    public final TextView time;
    public final ImageView msgState;
    public final TextView message;
    public final RelativeLayout listItemLayout;
    public final View itemView;
    final ChatListAdapter adapter;
    
    public InviteViewHolder(ChatListAdapter adapter, View item){
        this.adapter = adapter;
        avatar = (RoundedImageView) item.findViewById(R.id.avatar);
        unreadCount = (TextView) item.findViewById(R.id.unread_msg_number);
        avatarContainer = (RelativeLayout) item.findViewById(R.id.avatar_container);
        name = (TextView) item.findViewById(R.id.name);
        time = (TextView) item.findViewById(R.id.time);
        msgState = (ImageView) item.findViewById(R.id.msg_state);
        message = (TextView) item.findViewById(R.id.message);
        listItemLayout = (RelativeLayout) item.findViewById(R.id.list_item_layout);
        itemView = item;
    }
    
}
