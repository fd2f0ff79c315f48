/*
 * Runs on the UI thread after a recognition result. It starts the player, dismisses the loading
 * dialog and hands non-empty result text to SpeechIntentDispatcher, or toasts speech_not_unstand
 * when the result is null. outer.outer reaches the activity through the UnderstanderListener and
 * then the PushToTalkTouchListener.
 */
package com.solsatec.plugin.speech.views;

import android.text.TextUtils;

import com.iflytek.cloud.UnderstanderResult;
import com.solsatec.R;
import com.solsatec.plugin.speech.recognition.SpeechIntentDispatcher;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

class UnderstandResultRunnable implements Runnable {
	UnderstanderListener outer;
	UnderstanderResult result;

	UnderstandResultRunnable(UnderstanderListener outer,
			UnderstanderResult result) {
		this.outer = outer;
		this.result = result;
	}

	@Override
	public void run() {
		outer.outer.activity.player.start();
		outer.outer.activity.loadingDialog.dismiss();
		if (result != null) {
			String text = result.getResultString();
			// A non-null result with empty text does nothing more and shows no toast.
			if (!TextUtils.isEmpty(text)) {
				SpeechIntentDispatcher dispatcher = new SpeechIntentDispatcher(
						outer.outer.activity, text);
				dispatcher.dispatchResult();
			}
		} else {
			LogUtil.logInfo("SpeechActivity", "亲，木有识别出命令！");
			CommonUtil.showToast(outer.outer.activity
					.getString(R.string.speech_not_unstand));
		}
	}
}
