/*
 * Receives callbacks from the audio understanding session run by AudioWriteTask. Results and
 * errors go to the manager's current resultCallback, set by the latest understandAudio or
 * understandText call. Begin, end, event and volume callbacks do nothing.
 */
package com.solsatec.plugin.speech.recognition;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.solsatec.util.LogUtil;

class UnderstanderManagerListener implements SpeechUnderstanderListener {
	final SpeechUnderstanderManager manager;

	UnderstanderManagerListener(SpeechUnderstanderManager manager) {
		this.manager = manager;
	}

	@Override
	public void onBeginOfSpeech() {
	}

	@Override
	public void onEndOfSpeech() {
	}

	@Override
	public void onError(SpeechError error) {
		String errorStr = error.getMessage();
		LogUtil.logError("UnderstanderTransfer", "get sound text err "
				+ errorStr + " errCode=" + error.getErrorCode());
		// The throwable is null, so the SDK error code and message are the only failure details
		// the callback receives.
		manager.resultCallback.onFailure(null, error.getErrorCode(), errorStr);
	}

	@Override
	public void onEvent(int eventType, int eventArg1, int eventArg2, Bundle eventData) {
	}

	@Override
	public void onResult(UnderstanderResult result) {
		String json = result.getResultString();
		LogUtil.logInfo("UnderstanderTransfer", "get sound text:" + json);
		manager.resultCallback.onSuccess(json);
	}

	@Override
	public void onVolumeChanged(int volume, byte[] data) {
	}
}
