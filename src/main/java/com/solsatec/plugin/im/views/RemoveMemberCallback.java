/*
 * Last step of removing a member, run with the app server's reply. On success it decrements the
 * group size, stores the group, finds the first loaded member with the removed phone and deletes
 * it from GroupCache and the adapter, then refreshes the title and closes the loading dialog. On
 * failure it logs, shows a toast and closes the dialog.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.GroupUser;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

class RemoveMemberCallback extends AjaxCallBack {

	final RemoveMemberSuccessRunnable parent;

	RemoveMemberCallback(RemoveMemberSuccessRunnable removeMemberSuccessRunnable)
	{
		parent = removeMemberSuccessRunnable;
	}
	
	@Override
	public void onSuccess(Object result)
	{
		handleSuccess((String) result);
	}
	
	public void handleSuccess(String result)
	{
    	// parent.parent is the RemoveMemberRunnable that holds the phone and the dialog; one more
    	// parent reaches the MemberClickListener and its adapter.
    	parent.parent.parent.adapter.activity.group.setGroupSize(parent.parent.parent.adapter.activity.group.getGroupSize()-1);
		GroupCache.getInstance(parent.parent.parent.adapter.activity).addGroup(parent.parent.parent.adapter.activity.group);
		
		// This stays null if no loaded member matches the phone, and that null is then passed to
		// the cache and the adapter as it is.
		GroupUser deleteUser = null;
		for(GroupUser user : parent.parent.parent.adapter.activity.groupUsers)
		{
			if(user.getUsername().equals(parent.parent.phone))
			{
				deleteUser = user;
				break;
			}
		}
		
		GroupCache.getInstance(parent.parent.parent.adapter.activity).deleteGroupUser(deleteUser);
		parent.parent.parent.adapter.activity.memberAdapter.remove(deleteUser);
		parent.parent.parent.adapter.activity.memberAdapter.notifyDataSetChanged();
	    parent.parent.parent.adapter.activity.groupNameView.setText(parent.parent.parent.adapter.activity.group.getGroupName() + "(" + parent.parent.parent.adapter.activity.group.getGroupSize()
				+ parent.parent.parent.adapter.activity.getString(R.string.people) + ")");
				parent.parent.progress.dismiss();
		
	}
	
	@Override
	public void onFailure(int errorNo, String strMsg) {
		LogUtil.logError("GroupDetailsActivity", "delete group user failed:"+strMsg);
		CommonUtil.showToast(parent.parent.parent.adapter.activity.getString(R.string.delete_group_failed) + strMsg);
		parent.parent.progress.dismiss();
	}
}
