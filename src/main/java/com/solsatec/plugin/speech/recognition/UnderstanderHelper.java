/*
 * Runs semantic understanding of speech. The constructor registers the app ID and creates the
 * understander. start begins a session whose events go to UnderstanderListener, which passes the
 * raw result string or the error to the callback given here. stop ends a session only while one is
 * running.
 */
package com.solsatec.plugin.speech.recognition;

import android.content.Context;

import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.SpeechUtility;
import com.solsatec.util.RequestCallback;

/**
 * 语义理解
 */
public class UnderstanderHelper {

    private final String appId = SpeechConfig.appId;
    private SpeechUnderstander understander;
    private SpeechUnderstanderListener listener = new UnderstanderListener(this);
    private Context context;
    RequestCallback<String> callback;

    public UnderstanderHelper(Context context, RequestCallback<String> callback) {
        this.context = context;
        this.callback = callback;
        init();
    }

    // 初始化 appid，understander
    private void init() {
        SpeechUtility.createUtility(context, "appid=" + appId);
        understander = SpeechUnderstander.createUnderstander(context, null);
    }

    // 开始语义理解
    public void start() {
        understander.startUnderstanding(listener);
    }

    // 停止语义理解
    public void stop() {
        // These checks make stop harmless when no session is running.
        if (understander != null && understander.isUnderstanding()) {
            understander.stopUnderstanding();
        }
    }


}
