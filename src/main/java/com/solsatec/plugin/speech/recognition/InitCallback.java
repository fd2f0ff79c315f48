/*
 * Listener for speech SDK initialisation that only logs the init code it receives, under the
 * UnderstanderTransfer tag.
 */
package com.solsatec.plugin.speech.recognition;

import com.iflytek.cloud.InitListener;
import com.solsatec.util.LogUtil;

class InitCallback implements InitListener {
	final SpeechUnderstanderManager manager;

	InitCallback(SpeechUnderstanderManager manager) {
		this.manager = manager;
	}

	@Override
	public void onInit(int code) {
		LogUtil.logInfo("UnderstanderTransfer", "SpeechRecognizer init() code = " + code);
	}
}
