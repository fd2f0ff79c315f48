/*
 * Process-wide holder of the speech and text understanders, built once from the application
 * context. They are configured for zh_cn Mandarin, with audio written through writeAudio rather
 * than recorded. understandAudio reads a file, splits it into 1280-byte chunks and hands them to
 * an AudioWriteTask on a new thread. understandText sends a string to the text understander. Both
 * listeners forward results to the single resultCallback field, so each request replaces the
 * callback of the one before.
 */
package com.solsatec.plugin.speech.recognition;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.TextUnderstander;
import com.iflytek.cloud.TextUnderstanderListener;
import com.solsatec.util.FileUtil;
import com.solsatec.util.RequestCallback;

import java.util.ArrayList;

public class SpeechUnderstanderManager {

	private static volatile SpeechUnderstanderManager instance = null;
	private Context context;
	private final String appId = SpeechConfig.appId;
	SpeechUnderstander understander;
	private TextUnderstander textUnderstander;
	private InitListener initListener = new InitCallback(this);
	RequestCallback<String> resultCallback;
	SpeechUnderstanderListener understanderListener = new UnderstanderManagerListener(this);
	private TextUnderstanderListener textListener = new TextListener(this);

	/**
	 * Double-checked locking, with volatile on instance so another thread cannot see a half-built
	 * object. Only the first caller's context is used, reduced to the application context.
	 */
	public static SpeechUnderstanderManager getInstance(Context context) {
		if (instance == null) {
			synchronized (SpeechUnderstanderManager.class) {
				if (instance == null) {
					instance = new SpeechUnderstanderManager(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	private SpeechUnderstanderManager(Context context) {
		this.context = context;
		init();
	}

	private void sendAudioAsync(ArrayList<byte[]> audioChunks) {
		new Thread(new AudioWriteTask(this,audioChunks)).start();
	}

	/**
	 * The utility is created with the app id before either understander, so they are built after
	 * the SDK is set up.
	 */
	private void init() {
		SpeechUtility.createUtility(context,
				"appid=" + appId);

		understander = SpeechUnderstander.createUnderstander(context, null);
		setDefaultParams();

		textUnderstander = TextUnderstander.createTextUnderstander(context,
				null);

		onInitFinished();
	}

	private void onInitFinished() {

	}

	// 语义理解相应参数设置
	public void setDefaultParams() {
		// Setting "params" to null clears earlier parameters before the values below are applied.
		understander.setParameter("params", null);
		// 设置听写引擎
		understander.setParameter("domain", "iat");

		// 设置语言
		understander.setParameter("language", "zh_cn");
		// 设置语言区域
		understander.setParameter("accent", "mandarin");

		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		understander.setParameter("vad_bos", "4000");

		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		understander.setParameter("vad_eos", "1000");
		
		// 设置标点符号：1（有标点）
		understander.setParameter("asr_ptt", "1");
		
		// 设置超时时间
		understander.setParameter("timeout", "5000");

		// 设置音频来源为外部文件
		understander
				.setParameter("audio_source", "-1");

	}


	/**
	 * 语义理解音频文件
	 * */
	public void understandAudio(String path, RequestCallback<String> callback) {
		// The whole file is read into memory. The 1280-byte chunk size pairs with the 40 ms pause
		// in AudioWriteTask.
		byte[] buffer = FileUtil.readFileBytes(path);
		ArrayList<byte[]> audioChunks = FileUtil.splitBytes(buffer, buffer.length, 1280);
		sendAudioAsync(audioChunks);
		resultCallback = callback;
	}
	/**
	 * 语义理解文本
	 * */
	public void understandText(String text, RequestCallback<String> callback){
		textUnderstander.understandText(text, textListener);
		resultCallback = callback;
	}

}
