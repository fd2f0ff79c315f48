/*
 * Handles the back button: if the toast layout is showing, it resets and shows the bubble layout
 * and hides the toast; otherwise it finishes the activity.
 */
package com.solsatec.plugin.speech.views;

import android.view.View;

/**
 * 后退按钮listener。
 */
class BackClickListener implements View.OnClickListener {
	SpeechActivity activity;

	BackClickListener(SpeechActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.toastLayout.isShown()) { // 如果当前toast可见
			activity.bubbleLayout.reset();
			activity.bubbleLayout.setVisibility(View.VISIBLE);
			activity.toastLayout.setVisibility(View.GONE);
		} else {
			activity.finish();
		}
	}
}
