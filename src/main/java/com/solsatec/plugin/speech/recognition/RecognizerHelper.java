/*
 * Wraps a recognizer set up for Mandarin dictation without punctuation. recognize stores the
 * callback and starts a session whose events go to UtilListener. For each partial result,
 * UtilListener calls handleResult, which parses the text with extractText, stores it in resultMap
 * under the result's sn and rebuilds the full text. UtilListener clears the map and reports the
 * text when the last piece arrives.
 */
package com.solsatec.plugin.speech.recognition;

import android.content.Context;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.solsatec.util.RequestCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 语音听写
 */
public class RecognizerHelper {

    private final String appId = SpeechConfig.appId;
    private SpeechRecognizer recognizer;
    /**
     * The listener holds this helper so it can reach callback, resultMap and handleResult.
     */
    private RecognizerListener listener = new UtilListener(this);
    RequestCallback<String> callback;
    private Context context;
    // 语音识别结果按sn顺序放入map
    HashMap<String, String> resultMap = new LinkedHashMap<String, String>();

    public RecognizerHelper(Context context) {
        this.context = context;
        init();
    }

    // 拼接语音识别结果
    String handleResult(RecognizerResult result) {
        String text = extractText(result.getResultString());// 解析当前结果
        String sn = null;// 当前结果在增量中的序号
        try {
            // If the result string is not valid JSON, sn stays null and the text is stored under
            // the null key, so such results replace one another.
            sn = new JSONObject(result.getResultString()).optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 拼接解析结果
        resultMap.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        return resultBuffer.toString();
    }

    /**
     * 从json字符串解析听写结果
     */
    public static String extractText(String json) {
        StringBuffer words = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            // Takes the first candidate of each word:
            // {"ws":[{"cw":[{"w":"a"},{"w":"x"}]},{"cw":[{"w":"b"}]}]} gives "ab". On a parse
            // error, the words collected so far are returned, possibly an empty string.
            JSONArray ws = joResult.getJSONArray("ws");
            for (int i = 0; i < ws.length(); i++) {
                JSONArray w = ws.getJSONObject(i).getJSONArray("cw");
                words.append(w.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return words.toString();
    }

    // 初始化 appid，recognizer
    private void init() {
        // createUtility registers the configured app ID before the recognizer is created, and it
        // runs again for every new helper.
        SpeechUtility.createUtility(context, "appid=" + appId);
        recognizer = SpeechRecognizer.createRecognizer(context, null);
        // 应用领域
        recognizer.setParameter(SpeechConstant.DOMAIN, "iat");
        // 设置语言
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置普通话
        recognizer.setParameter(SpeechConstant.ACCENT, "mandarin ");
        // 设置标点符号（1 有标点符号，0 无标点符号）
        recognizer.setParameter(SpeechConstant.ASR_PTT, "0");
    }

    // 开始语音识别
    public void recognize(RequestCallback<String> callback) {
        this.callback = callback;
        recognizer.startListening(listener);
    }

}
