/*
 * Click handler that only dismisses the given dialog; it neither starts a connection nor changes
 * the search activity's state.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.rey.material.app.Dialog;

/**
 * 关闭dialog
 */
class SearchDismissDialogClickListener implements View.OnClickListener {

	final SearchActivity activity;
	final Dialog dialog;
	
	SearchDismissDialogClickListener(SearchActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
