/*
 * Runs on the UI thread after adding members fails: it closes the activity's progress dialog, then
 * shows a short toast joining the failure text with the exception message.
 */
package com.solsatec.plugin.im.views;

import android.widget.Toast;

import com.solsatec.R;

class AddGroupErrorRunnable implements Runnable
{
	final Exception e;
	final AddMembersRunnable task;
	
	AddGroupErrorRunnable(AddMembersRunnable addMembersRunnable, Exception e)
	{
		this.task = addMembersRunnable;
		this.e = e;
	}
	
	public void run()
	{
		task.activity.progressDialog.dismiss();
		Toast.makeText(task.activity.getApplicationContext(), task.activity.getApplicationContext().getString(R.string.add_group_user_failed) + e.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
