/*
 * Toggles the checkbox inside a tapped contact row, so a tap anywhere on the row selects or
 * deselects that contact; position and id are ignored.
 */
package com.solsatec.plugin.im.views;

import android.view.View;
import android.widget.AdapterView;

import com.rey.material.widget.CheckBox;
import com.solsatec.R;

class ContactItemClickListener implements AdapterView.OnItemClickListener
{	
	final GroupPickContactsActivity activity;
	
	ContactItemClickListener(GroupPickContactsActivity act)
	{
		activity = act;
	}
	
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
		checkBox.toggle();
	}
}
