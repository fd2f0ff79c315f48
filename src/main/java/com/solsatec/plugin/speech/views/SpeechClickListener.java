/*
 * Click listener for the speech activity; its onClick body is empty, so clicks on the bound view
 * have no effect.
 */
package com.solsatec.plugin.speech.views;

import android.view.View;

class SpeechClickListener implements View.OnClickListener {
	SpeechActivity activity;

	SpeechClickListener(SpeechActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

	}
}
