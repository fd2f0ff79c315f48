/*
 * Receives the speech SDK's initialization result and only logs a message when the code differs
 * from ErrorCode.SUCCESS; nothing else reacts to either outcome.
 */
package com.solsatec.plugin.speech.views;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.solsatec.util.LogUtil;

/**
 * 初始化监听器。
 */
class SpeechInitListener implements InitListener {
	SpeechActivity activity;

	SpeechInitListener(SpeechActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInit(int code) {
		if (code != ErrorCode.SUCCESS)
			LogUtil.logInfo("SpeechActivity", "初始化语音失败！");
	}
}
