/*
 * A SpeechListener whose three callbacks do nothing. NaviTtsController creates one when it is
 * constructed and passes itself in.
 */
package com.solsatec.plugin.cast.control;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;

class TtsListener implements SpeechListener
{
	final NaviTtsController controller;
	TtsListener(NaviTtsController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
	}

	@Override
	public void onCompleted(SpeechError error) {
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
	}
}
