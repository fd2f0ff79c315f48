package com.solsatec.plugin.im.views;

import android.widget.Toast;

/**
 * Closes the progress dialog and shows the exception message in a short toast.
 */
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
		Toast.makeText(task.activity.getApplicationContext(), "2131230770" + e.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
