/*
 * Handles the rename dialog's confirm click. It checks the typed name, then starts
 * ChangeGroupNameRunnable on a new thread, whose success and failure steps later close the dialog.
 */
package com.solsatec.plugin.im.views;

import android.text.TextUtils;
import android.view.View;

import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.EditText;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;

/**
 * update group name
 */
class ChangeGroupNameListener implements View.OnClickListener 
{
	final GroupDetailsActivity activity;
	final SimpleDialog dialog;
	final EditText input;
	
	ChangeGroupNameListener(GroupDetailsActivity groupDetailsActivity, EditText input, SimpleDialog dialog)
	{
		activity = groupDetailsActivity;
		this.input = input;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		// Concatenating with "" turns a null text into the string "null" instead of throwing.
		String newText = "" + input.getText();
		if (TextUtils.isEmpty(newText)) {
			CommonUtil.showToast(activity.getString(R.string.input_data));
			return;
		}else if(newText.length() >= activity.memberLimit)
		{
			// A name whose length reaches memberLimit is rejected. With a limit of 20, a
			// 20-character name fails and a 19-character name passes.
			CommonUtil.showToast(activity.getString(R.string.max_input_data));
			return;
		}

		new Thread(new ChangeGroupNameRunnable(this,newText))
				.start();
	}
}
