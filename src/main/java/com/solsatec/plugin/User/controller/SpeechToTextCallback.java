/*
 * Forwards the speech-recognition result of MemoController.speechToText from the plugin manager to
 * the caller's callback, logging it under the AddMemoController tag.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class SpeechToTextCallback extends RequestCallback<String> {

    final RequestCallback callback;
    final MemoController controller;

    public void handleTranscribeSuccess(String result) {
        LogUtil.logInfo("AddMemoController", (new StringBuilder()).append("SpeechTransfer2Text success:").append(result)
                .toString());
        // The recognized text is passed on exactly as received.
        callback.onSuccess(result);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String errorMsg) {
        LogUtil.logError("AddMemoController", (new StringBuilder()).append("SpeechTransfer2Text error:errNo=:")
                .append(errorNo).append(" errMsg=").append(errorMsg).toString());
        // Unlike the AjaxCallBack-based callbacks, this one passes the original Throwable through.
        callback.onFailure(t, errorNo, errorMsg);
    }

    @Override
    public void onSuccess(String t) {
        handleTranscribeSuccess((String) t);
    }

    SpeechToTextCallback(MemoController memoController, RequestCallback requestcallback) {
        super();
        controller = memoController;
        callback = requestcallback;
    }
}
