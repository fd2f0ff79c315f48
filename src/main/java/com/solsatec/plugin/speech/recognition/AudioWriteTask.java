/*
 * Pushes a list of audio byte chunks into the manager's speech understander on a background
 * thread. It writes them inside one understanding session, and the session's results reach the
 * manager's listener.
 */
package com.solsatec.plugin.speech.recognition;

import com.solsatec.util.LogUtil;

import java.util.ArrayList;

class AudioWriteTask implements Runnable {
	final SpeechUnderstanderManager manager;
	final ArrayList audioChunks;

	AudioWriteTask(SpeechUnderstanderManager manager, ArrayList list) {
		this.manager = manager;
		audioChunks = list;
	}


	@Override
	public void run() {
		int code = 0;

		if (manager.understander.isUnderstanding()) {
			manager.understander.stopUnderstanding();
		}

		code = manager.understander.startUnderstanding(manager.understanderListener);
		LogUtil.logInfo("UnderstanderTransfer", "code=" + code);

		for (int i = 0; i < audioChunks.size(); i++) {
			manager.understander.writeAudio((byte[]) audioChunks.get(i), 0,
					((byte[]) audioChunks.get(i)).length);

			try {
				// understandAudio passes 1280 as the chunk size, so a 40 ms pause between writes
				// feeds about 32000 bytes per second. An interrupt is logged and writing
				// continues.
				Thread.sleep(40);
			} catch (InterruptedException e) {
				LogUtil.logError("UnderstanderTransfer", "writeAudio thread err:"
						+ e.getMessage());
			}
		}

		manager.understander.stopUnderstanding();
	}
}
