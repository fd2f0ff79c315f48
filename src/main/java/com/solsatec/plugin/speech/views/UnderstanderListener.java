/*
 * Receives recognition callbacks for a push-to-talk session. Volume changes drive the voice line,
 * and a result sets ready and posts UnderstandResultRunnable to the UI thread. An error dismisses
 * the loading dialog, shows a toast and may clear ready. ready decides whether the next release of
 * the talk button shows the loading dialog.
 */
package com.solsatec.plugin.speech.views;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

class UnderstanderListener implements SpeechUnderstanderListener {
	PushToTalkTouchListener outer;

	UnderstanderListener(PushToTalkTouchListener outer) {
		this.outer = outer;
	}

	@Override
	public void onVolumeChanged(int volume, byte[] data) {
		// Volume is tripled before display; for example, 10 becomes 30.
		outer.activity.voiceLine.setVolume(volume * 3);
	}

	@Override
	public void onEvent(int eventType, int isLast, int arg2, Bundle obj) {
	}

	@Override
	public void onResult(UnderstanderResult result) {
		// Setting ready lets the next button release show the loading dialog; the UI work itself
		// is posted through runOnUiThread.
		outer.activity.ready = true;
		outer.activity.runOnUiThread(new UnderstandResultRunnable(this, result));
	}

	@Override
	public void onError(SpeechError error) {
		outer.activity.loadingDialog.dismiss();
		switch (error.getErrorCode()) {
		case 10118:
			CommonUtil.showToast(error.getErrorDescription());
			outer.activity.ready = false;
			break;
		// Codes 10114 and 20002 show the net_error string and leave ready unchanged, while 10118
		// and every other code show the SDK's description and clear ready.
		case 10114:
		case 20002:
			CommonUtil.showToast(outer.activity.resources
					.getString(R.string.net_error));
			break;
		default:
			CommonUtil.showToast(error.getErrorDescription());
			outer.activity.ready = false;
			break;
		}
		LogUtil.logInfo("SpeechActivity",
				"onError=" + error.getErrorDescription());
		LogUtil.logInfo("SpeechActivity",
				"getErrorCode=" + error.getErrorCode());
	}

	@Override
	public void onBeginOfSpeech() {
	}

	@Override
	public void onEndOfSpeech() {
	}

}
