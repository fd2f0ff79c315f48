/*
 * Forwards understander events to UnderstanderHelper's callback. The raw result string goes to
 * onSuccess without parsing, and errors go to onFailure with a null first argument plus the error
 * code and message. Start and end of speech are only logged, and volume and other events are
 * ignored.
 */
package com.solsatec.plugin.speech.recognition;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.solsatec.util.LogUtil;

class UnderstanderListener implements SpeechUnderstanderListener {

    final UnderstanderHelper helper;

    UnderstanderListener(UnderstanderHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onBeginOfSpeech() {
        LogUtil.logDebug("SpeechUnderstanderUtil", "start speech");
    }

    @Override
    public void onEndOfSpeech() {
        LogUtil.logDebug("SpeechUnderstanderUtil", "end speech");
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {

    }

    @Override
    public void onError(SpeechError speechError) {
        helper.callback.onFailure(null, speechError.getErrorCode(), speechError.getMessage());
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    @Override
    public void onResult(UnderstanderResult understanderResult) {
        // Nothing here waits for a last piece, so each result the understander delivers reaches
        // onSuccess.
        final String result = understanderResult.getResultString();
        LogUtil.logInfo("SpeechUnderstanderUtil", "Understander onResult:" + result);
        helper.callback.onSuccess(result);
    }
}
