/*
 * Feeds the group details grid. Positions 0 to n-1 show members, followed by an add button and
 * then a remove button. The shared deleteMode flag switches every cell between normal and delete
 * display. Each cell gets a click listener that reaches the activity through this adapter.
 */
package com.solsatec.plugin.im.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.model.GroupUser;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.utils.ApiConfig;

import java.util.List;

/**
 * 群聊成员gridadapter
 * 
 */
class GroupMemberAdapter extends ArrayAdapter<GroupUser> {

	private int itemLayout;
	private List<GroupUser> users;
	final GroupDetailsActivity activity;
	/**
	 * When true, member cells show delete badges and both action buttons are hidden.
	 * AddMemberModeListener sets it and RemoveMemberRunnable clears it.
	 */
	public boolean deleteMode;

	@SuppressWarnings("unchecked")
	public GroupMemberAdapter(GroupDetailsActivity groupDetailsActivity, Context context, int layout, @SuppressWarnings("rawtypes") List users) {
		super(context, layout, users);
		activity = groupDetailsActivity;
		this.users = users;
		itemLayout = layout;
		deleteMode = false;
	}

	@Override
	public int getCount() {
		// The count is the member count plus two. With 3 members it is 5: positions 0 to 2 are
		// members, 3 is the add button and 4 is the remove button.
		return super.getCount() + 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(itemLayout,
					parent, false);
			// The holder is created once per inflated view and read back from the tag whenever the
			// view is recycled.
			convertView.setTag(new MemberViewHolder(this, convertView));
		}

		MemberViewHolder holder = (MemberViewHolder) convertView.getTag();
		ImageView avatar = holder.avatar;
		TextView name = holder.name;

		// 最后一个item，减人按钮
		if (position == getCount() - 1) {
			name.setText("");

			avatar.setImageResource(R.drawable.smiley_minus_btn);
			holder.deleteBadge.setVisibility(View.INVISIBLE);
			// 只有群主才能踢人
			if (!activity.isAdmin) {
				// Non-admins never see the remove button, and the hidden avatar gets no listener
				// here.
				avatar.setVisibility(View.GONE);
			} else {
				// 正处于删除模式下,隐藏删除按钮
				if (deleteMode) {
					avatar.setVisibility(View.GONE);
				} else {
					// 正常模式
					avatar.setVisibility(View.VISIBLE);
					holder.deleteBadge.setVisibility(View.INVISIBLE);
				}

				// The listener is attached in both modes, even though the avatar is hidden while
				// delete mode is on.
				avatar.setOnClickListener(new AddMemberModeListener(this));
			}
		}
		// 添加群成员按钮
		else if (position == getCount() - 2) {
			name.setText("");

			avatar.setImageResource(R.drawable.smiley_add_btn);
			holder.deleteBadge.setVisibility(View.INVISIBLE);
			// 正处于删除模式下,隐藏添加按钮
			if (deleteMode) {
				avatar.setVisibility(View.GONE);
			} else {
				avatar.setVisibility(View.VISIBLE);
				holder.deleteBadge.setVisibility(View.INVISIBLE);
				// In delete mode the add button gets no new listener, so a recycled avatar keeps
				// whatever listener it had before.
				avatar.setOnClickListener(new AddMemberClickListener(this));
			}
		} else {
			// 普通item，显示群成员
			avatar.setVisibility(View.VISIBLE);
			// Only positions below the member count reach here, so getItem stays inside the list.
			final GroupUser user = getItem(position);
			final String userPhone = user.getUsername();
			
			BitmapManager.getInstance(activity).showBitmapByUserHeader(avatar, user.getUserImg() , ApiConfig.defaultAvatarUrl);
			String headerName = ContactCache.getInstance(activity).resolveName(userPhone, user.getUserNick());
			
			name.setText(headerName);
			
			if (deleteMode) {
				holder.deleteBadge.setVisibility(View.VISIBLE);
				
			} else {
				holder.deleteBadge.setVisibility(View.INVISIBLE);
			}

			// The resolved display name is passed on as the nick, so the profile screen shows the
			// same name as the grid.
			avatar.setOnClickListener(new MemberClickListener(this,userPhone,headerName,user));
		}
		return convertView;
	}
}
