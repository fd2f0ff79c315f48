/*
 * Runs on the UI thread after the chat SDK removal. It sends the removal to the app server with
 * the current user id, the group id and the phone, and leaves the state updates to
 * RemoveMemberCallback.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.AsuApplication;
import com.solsatec.plugin.im.repository.GroupHttpApi;

class RemoveMemberSuccessRunnable implements Runnable
{
	final RemoveMemberRunnable parent;
	
	RemoveMemberSuccessRunnable(RemoveMemberRunnable removeMemberRunnable)
	{
		parent = removeMemberRunnable;
	} 
	
	@Override
	public void run()
	{
		GroupHttpApi groupHttpApi = new GroupHttpApi(parent.parent.adapter.activity);
		groupHttpApi.removeGroupMember(AsuApplication.getInstance().getUserId(), parent.parent.adapter.activity.groupId, parent.phone, new RemoveMemberCallback(this));
	}
}
