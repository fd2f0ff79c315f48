/*
 * Handler bound to the speech activity; a message with what 0 must carry an Integer in obj, which
 * is passed to the activity's showToast, and other codes are ignored.
 */
package com.solsatec.plugin.speech.views;

import android.os.Handler;
import android.os.Message;

class SpeechHandler extends Handler {
	SpeechActivity activity;

	SpeechHandler(SpeechActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.showToast((Integer) msg.obj);
			break;
		}
	}
}
