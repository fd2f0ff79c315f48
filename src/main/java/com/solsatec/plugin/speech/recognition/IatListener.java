/*
 * Receives recognition callbacks for SingletonRecognizer. Each partial result is merged into the
 * recognizer's shared resultMap through handleResult. Only the last result is reported to the
 * recognizer's callback, after the map is replaced with an empty one. Errors go straight to
 * onFailure.
 */
package com.solsatec.plugin.speech.recognition;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.solsatec.util.LogUtil;

import java.util.LinkedHashMap;

// 语音识别监听器
class IatListener implements RecognizerListener {

    final SingletonRecognizer recognizer;

    IatListener(SingletonRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {

    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }

    // 语音识别错误回调
    @Override
    public void onError(SpeechError speechError) {
        String msg = speechError.getMessage();
        LogUtil.logError("SpeechTransfer", "get sound text err " + msg + " errCode=" + speechError.getErrorCode());
        // The first argument to onFailure is null here; only the error code and message are passed
        // on.
        recognizer.callback.onFailure(null, speechError.getErrorCode(), msg);
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    // 语音识别结果回调
    @Override
    public void onResult(RecognizerResult recognizerResult, boolean isLast) {
        // result is all the text joined so far in this session, not only this piece.
        String result = recognizer.handleResult(recognizerResult);
        // 最后一个语音分片
        if (isLast) {
            // 清空结果
            recognizer.resultMap = new LinkedHashMap<String, String>();
            LogUtil.logInfo("SpeechTransfer", "get sound text:" + result);
            recognizer.callback.onSuccess(result);
        }
    }
}
