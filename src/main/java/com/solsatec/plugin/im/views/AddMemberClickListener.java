/*
 * Opens GroupPickContactsActivity with the group id as the "groupId" extra, using request code 0
 * so the result comes back to this adapter's activity.
 */
package com.solsatec.plugin.im.views;

import android.content.Intent;
import android.view.View;

class AddMemberClickListener implements View.OnClickListener 
{
	final GroupMemberAdapter adapter;
	
	AddMemberClickListener(GroupMemberAdapter groupMemberAdapter)
	{
		adapter = groupMemberAdapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.activity.startActivityForResult((new Intent(adapter.activity,
				GroupPickContactsActivity.class).putExtra("groupId",
				adapter.activity.groupId)), 0);
	}
}
