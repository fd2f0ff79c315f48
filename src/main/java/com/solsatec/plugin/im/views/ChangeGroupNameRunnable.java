/*
 * Background step of a rename: it calls the chat SDK's changeGroupName for the activity's group
 * id, then posts the success or failure runnable to the UI thread depending on whether an
 * EaseMobException was thrown.
 */
package com.solsatec.plugin.im.views;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

class ChangeGroupNameRunnable implements Runnable
{
	final String name;
	final ChangeGroupNameListener listener;
	
	ChangeGroupNameRunnable(ChangeGroupNameListener changeGroupNameListener, String changeTo)
	{
		listener = changeGroupNameListener;
		name = changeTo;
	}
	
	public void run()
	{
		try {
			EMGroupManager.getInstance().changeGroupName(listener.activity.groupId, name);
			listener.activity.runOnUiThread(new ChangeGroupNameSuccessRunnable(this));
		} catch (EaseMobException e) {
			listener.activity.runOnUiThread(new ChangeGroupNameFailedRunnable(this));
		}
	}
}
