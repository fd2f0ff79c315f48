/*
 * Posted to the UI thread when the chat SDK rejects a rename: it closes the rename dialog and
 * shows a short failure toast.
 */
package com.solsatec.plugin.im.views;

import android.widget.Toast;

import com.solsatec.R;

class ChangeGroupNameFailedRunnable implements Runnable
{
	final ChangeGroupNameRunnable parent;
	
	ChangeGroupNameFailedRunnable(ChangeGroupNameRunnable changeGroupNameRunnable)
	{
		parent = changeGroupNameRunnable;
	}
	
	public void run()
	{
		parent.listener.dialog.dismiss();
		Toast.makeText(parent.listener.activity.getApplicationContext(), R.string.changed_group_name_failed, 0).show();
	}
}
