/*
 * Click handler that finishes the contact selection activity without choosing a contact.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

/**
 * 结束当前
 */
class FinishActivityClickListener implements View.OnClickListener {

	final SelectVipContactActivity activity;
	
	FinishActivityClickListener(SelectVipContactActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
