/*
 * Posted to the UI thread when the chat SDK removal throws: it shows a short toast joining the
 * delete failure text with the exception message.
 */
package com.solsatec.plugin.im.views;

import android.widget.Toast;

import com.solsatec.R;

class RemoveMemberErrorRunnable implements Runnable
{
	final RemoveMemberRunnable parent;
	final Exception error;
	
	RemoveMemberErrorRunnable(RemoveMemberRunnable removeMemberRunnable,Exception e)
	{
		parent = removeMemberRunnable;
		error = e;
	}
	
	public void run()
	{
		Toast.makeText(parent.parent.adapter.activity.getApplicationContext(), parent.parent.adapter.activity.getApplicationContext().getString(R.string.delete_group_failed) + error.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
