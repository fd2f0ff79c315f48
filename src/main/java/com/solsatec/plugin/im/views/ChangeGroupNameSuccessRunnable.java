/*
 * Runs after the chat SDK accepts a rename. It sends the same rename to the app server through
 * ChangeGroupNameCallback, then updates the title right away to the new name and current member
 * count, without waiting for the reply.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.R;
import com.solsatec.plugin.im.repository.GroupHttpApi;

class ChangeGroupNameSuccessRunnable implements Runnable
{
	final ChangeGroupNameRunnable parent;
	
	ChangeGroupNameSuccessRunnable(ChangeGroupNameRunnable changeGroupNameRunnable)
	{
		parent = changeGroupNameRunnable;
	}
	
	public void run()
	{
		GroupHttpApi groupHttpApi = new GroupHttpApi(parent.listener.activity);
		groupHttpApi.renameGroup(parent.listener.activity.groupId, parent.name, new ChangeGroupNameCallback(this));
		parent.listener.activity.groupNameView.setText(parent.name + "(" + parent.listener.activity.group.getGroupSize()+ parent.listener.activity.getString(R.string.people) + ")");
	}
}
