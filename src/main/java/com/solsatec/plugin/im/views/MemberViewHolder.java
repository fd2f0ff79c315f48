/*
 * Holds the avatar, name and delete badge views of one member cell. They are looked up once when
 * the cell is inflated, so GroupMemberAdapter can rebind recycled cells without searching the view
 * again.
 */
package com.solsatec.plugin.im.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.views.wedgets.RoundedImageView;

/**
 * 群聊成员VIewHolder
 * 
 */
public class MemberViewHolder {
	final GroupMemberAdapter adapter;
	
	public MemberViewHolder(GroupMemberAdapter groupMemberAdapter, View contactView)
	{
		adapter = groupMemberAdapter;
		// The avatar is cast to RoundedImageView, so button_avatar in the item layout has to be
		// that type.
		avatar = (RoundedImageView)contactView.findViewById(R.id.button_avatar);
		name = (TextView)contactView.findViewById(R.id.tv_name);
		deleteBadge = (ImageView)contactView.findViewById(R.id.badge_delete);
		itemView = contactView;
	}

	public final View itemView;
	public final RoundedImageView avatar;
	public final TextView name;
	public final ImageView deleteBadge;
}
