/*
 * Handles recognition callbacks for RecognizerHelper. Each partial result is merged into the
 * helper's resultMap by handleResult. When the last piece arrives, the map is replaced with an
 * empty one and the full text is passed to the helper's callback. Errors are logged and passed to
 * onFailure with a null first argument.
 */
package com.solsatec.plugin.speech.recognition;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.solsatec.util.LogUtil;

import java.util.LinkedHashMap;

// 语音识别监听器
class UtilListener implements RecognizerListener {

    final RecognizerHelper helper;

    UtilListener(RecognizerHelper helper) {
        this.helper = helper;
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
        LogUtil.logError("SpeechUtil", "get sound text err "
                + msg + " errCode=" + speechError.getErrorCode());
        helper.callback.onFailure(null,  speechError.getErrorCode(), msg);
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    // 语音识别结果回调
    @Override
    public void onResult(RecognizerResult recognizerResult, boolean isLast) {
        // result holds all text joined so far in this session, so earlier partial results are
        // kept.
        String result = helper.handleResult(recognizerResult);
        // 最后一个语音分片
        if (isLast) {
            // 清空结果
            helper.resultMap = new LinkedHashMap<String, String>();
            LogUtil.logInfo("SpeechUtil", "get sound text:" + result);
            helper.callback.onSuccess(result);
        }
    }
}
