/*
 * Reports the outcome of adding a memo from a voice command. On success the base class handles the
 * value first and the memo-added toast follows. On failure the dispatcher's help-failed broadcast
 * is sent and the memo-failed toast is shown.
 */
package com.solsatec.plugin.speech.recognition;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class MemoCallback extends RequestCallback<String> {
	final SpeechIntentDispatcher handler;

	MemoCallback(SpeechIntentDispatcher handler) {
		this.handler = handler;
	}

	public void showMemoAdded(String t) {
		super.onSuccess(t);
		CommonUtil.showToast(handler.context
				.getString(R.string.memo_added_success));
	}

	@Override
	public void onFailure(Throwable throwable, int errorNo, String strMsg) {
		super.onFailure(throwable, errorNo, strMsg);
		handler.broadcastHelpFailed();
		CommonUtil.showToast(handler.context
				.getString(R.string.memo_added_failed));
	}

	@Override
	public void onSuccess(String t) {
		showMemoAdded(t);
	}
}
