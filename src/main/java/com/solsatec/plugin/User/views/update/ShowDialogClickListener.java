/*
 * Click handler that opens a SimpleDialog in VersionActivity showing one string resource as its
 * message; a new dialog is created on every click.
 */
package com.solsatec.plugin.User.views.update;

import android.view.View;

import com.rey.material.app.SimpleDialog;
import com.solsatec.R;

/**
 * 点击显示SimpleDialog
 */
class ShowDialogClickListener implements View.OnClickListener {

	final VersionActivity activity;

	ShowDialogClickListener(VersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SimpleDialog dialog = new SimpleDialog(this.activity);
		dialog.message(activity.getString(R.string.user_healthy_data_activity_stop));
		dialog.show();
	}
}
