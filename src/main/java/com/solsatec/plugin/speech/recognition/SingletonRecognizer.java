/*
 * Recognizes speech from an audio file with one recognizer per process. startRecognition reads the
 * file, splits it into chunks and hands them to an AudioWriter thread, which writes them into a
 * listening session whose events go to IatListener. IatListener merges each partial result through
 * handleResult into resultMap and reports the joined text, or an error, to the stored callback.
 * The recognizer, listener, callback and resultMap are shared by every caller, so a new
 * recognition restarts any session still running.
 */
package com.solsatec.plugin.speech.recognition;

import android.content.Context;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.solsatec.util.FileUtil;
import com.solsatec.util.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 语音听写
 */
public class SingletonRecognizer {

    /**
     * volatile lets the double-checked null test in getInstance see a fully built instance.
     */
    private static volatile SingletonRecognizer instance;
    private final String appId = SpeechConfig.appId;
    SpeechRecognizer recognizer;
    RecognizerListener listener = new IatListener(this);
    RequestCallback<String> callback;
    private Context context;
    // 语音识别结果按sn顺序放入map
    HashMap<String, String> resultMap = new LinkedHashMap<String, String>();

    private SingletonRecognizer(Context context) {
        this.context = context;
        init();
    }

    // 获取Util实例
    public static SingletonRecognizer getInstance(Context context) {
        if (instance == null) {
            synchronized (SingletonRecognizer.class) {
                if (instance == null) {
                    // The application context is kept so the singleton does not hold on to an
                    // activity. The context passed on any later call is ignored.
                    instance = new SingletonRecognizer(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    // 拼接语音识别结果
    String handleResult(RecognizerResult result) {
        String text = extractText(result.getResultString());// 解析当前结果
        String sn = null;// 当前结果在增量中的序号
        try {
            // sn marks this partial result. When the string cannot be parsed, sn stays null and
            // all such results share the null key.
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
            JSONArray ws = joResult.getJSONArray("ws");
            for (int i = 0; i < ws.length(); i++) {
                // Only the first candidate of each entry is kept, and a parse failure returns the
                // words read up to that point.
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
        SpeechUtility.createUtility(context, "appid=" + appId);
        recognizer = SpeechRecognizer.createRecognizer(context, null);
        configure();
    }

    // 配置听写
    private void configure() {
        // Setting PARAMS to null resets earlier parameters before the ones below are applied.
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        // 应用领域
        recognizer.setParameter(SpeechConstant.DOMAIN, "iat");
        // 设置语言
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置普通话
        recognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置 vad 前端端点
        recognizer.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置 vad 后端端点
        recognizer.setParameter(SpeechConstant.VAD_EOS, "1000");
        // 设置标点符号（1 有标点符号，0 无标点符号）
        recognizer.setParameter(SpeechConstant.ASR_PTT, "1");
        // 设置听写超时时间
        recognizer.setParameter("timeout", "5000");
        // 设置音频来源（此项用于监听录音，assets，文件）
        recognizer.setParameter(SpeechConstant.AUDIO_SOURCE, "-1");
    }

    // 异步写音频
    private void writeAudioAsync(ArrayList<byte[]> audioChunks) {
        new Thread(new AudioWriter(this, audioChunks)).start();
    }

    // 开始语音识别
    public void startRecognition(String path, RequestCallback<String> callback) {
        byte[] audioBytes = FileUtil.readFileBytes(path);
        // Chunks keep file order, and AudioWriter writes them in list order.
        ArrayList<byte[]> audioChunks = FileUtil.splitBytes(audioBytes, audioBytes.length, 1280);
        // Writing runs on its own thread, so this method returns before recognition ends and the
        // text arrives later through the callback.
        writeAudioAsync(audioChunks);
        this.callback = callback;
    }

}
