/*
 * Switches the adapter into delete mode and redraws the grid, which shows member delete badges and
 * hides both action buttons.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

class AddMemberModeListener implements View.OnClickListener 
{
	final GroupMemberAdapter adapter;
	
	AddMemberModeListener(GroupMemberAdapter groupMemberAdapter)
	{
		adapter = groupMemberAdapter;
	}
	
	@Override 
	public void onClick(View v) {
		adapter.deleteMode = true;
		adapter.notifyDataSetChanged();
	}
}
