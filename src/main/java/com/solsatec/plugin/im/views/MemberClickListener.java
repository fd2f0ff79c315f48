/*
 * Handles a tap on a member avatar. In delete mode it removes the member, refusing the current
 * chat user and requiring a network, by showing a loading dialog and running RemoveMemberRunnable
 * on a new thread. Otherwise it opens a profile: the app's own user only gets a toast, contacts
 * open UserInformationActivity, and others open UserInformationNotFriendActivity with the phone,
 * nick and image as extras.
 */
package com.solsatec.plugin.im.views;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.util.NetUtils;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.model.GroupUser;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.wedgets.AlertDialog;
import com.solsatec.views.wedgets.LoadingDialog;

class MemberClickListener implements View.OnClickListener 
{
	final String userPhone;
	final GroupUser user;
	final String userNick;
	final GroupMemberAdapter adapter;
	
	MemberClickListener(GroupMemberAdapter groupMemberAdapter,String userPhone,String userNick, GroupUser user)
	{
		adapter = groupMemberAdapter;
		this.userPhone = userPhone;
		this.userNick = userNick;
		this.user = user;
	}
	
	/**
	 * The dialog cannot be closed by an outside touch. The removal chain closes it on an SDK error
	 * or after the app server replies.
	 */
	protected void removeMember(String userPhone) {
		LoadingDialog pd = new LoadingDialog(adapter.activity, adapter.activity
				.getString(R.string.group_action_state));
		pd.setCanceledOnTouchOutside(false);
		pd.show();

		new Thread(new RemoveMemberRunnable(this, userPhone, pd))
				.start();
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.deleteMode) {
			// Compares the member with the chat SDK's logged-in user, so members cannot remove
			// themselves.
			if (EMChatManager.getInstance().getCurrentUser()
					.equals(userPhone)) {
				adapter.activity
						.startActivity(new Intent(adapter.activity,AlertDialog.class).putExtra("msg",
								adapter.activity.getString(R.string.cannot_delete_self)));
			} else {
				if (!NetUtils.hasNetwork(adapter.activity.getApplicationContext())) {
					Toast.makeText(adapter.activity.getApplicationContext(),
							adapter.activity.getString(R.string.network_isnot_available), Toast.LENGTH_SHORT).show();
					return;
				}
				removeMember(userPhone);
			}
		} else {
			
			if(userPhone.equals(AsuApplication.getInstance().getUserName()))
			{
				CommonUtil.showToast(adapter.activity.getString(R.string.forget_self_message));
			}else
			{
				// Whether the phone is a key in the contact map decides which profile screen
				// opens.
				if(ContactCache.getInstance(adapter.activity).getContactMap().containsKey(userPhone))
				{
					adapter.activity.startActivity(new Intent(adapter.activity, UserInformationActivity.class).putExtra("phone", userPhone));
				}
				else
				{
					Intent intent = new Intent(adapter.activity,UserInformationNotFriendActivity.class);
					intent.putExtra("phone", userPhone);
					intent.putExtra("nick", userNick);
					intent.putExtra("image", user.getUserImg());
				 	adapter.activity.startActivity(intent);
				}
			}
		}
	}
}
