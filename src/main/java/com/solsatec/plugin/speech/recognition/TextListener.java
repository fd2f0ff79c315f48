/*
 * Forwards text-understanding outcomes to the RequestCallback the manager currently holds. The
 * result JSON goes to onSuccess; an error becomes a failure with a null throwable, the SDK error
 * code and its message.
 */
package com.solsatec.plugin.speech.recognition;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.solsatec.util.LogUtil;

class TextListener implements TextUnderstanderListener {
	final SpeechUnderstanderManager manager;

	TextListener(SpeechUnderstanderManager manager) {
		this.manager = manager;
	}

	@Override
	public void onError(SpeechError error) {
		String errorStr = error.getMessage();
		LogUtil.logError("UnderstanderTransfer", "get String text err " + errorStr);
		manager.resultCallback.onFailure(null, error.getErrorCode(), errorStr);
	}

	@Override
	public void onResult(UnderstanderResult result) {
		String json = result.getResultString();
		LogUtil.logInfo("UnderstanderTransfer", "get String text:" + json);
		manager.resultCallback.onSuccess(json);
	}
}
