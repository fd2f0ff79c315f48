/*
 * Closes the ShowBigImage screen on any click by finishing the activity.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

class CloseImageClickListener implements View.OnClickListener {
	private final ShowBigImage activity;

	CloseImageClickListener(ShowBigImage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
