/*
 * Feeds a pre-split audio file into the shared recognizer on a background thread. It restarts the
 * listening session, writes each chunk in list order with a pause between writes, and stops
 * listening once every chunk is written so the recognizer can finish and deliver its last result.
 */
package com.solsatec.plugin.speech.recognition;

import java.util.ArrayList;

import com.solsatec.util.LogUtil;

// 线程写音频
class AudioWriter implements Runnable {

    // 分割后的音频文件
    final ArrayList audioChunks;
    final SingletonRecognizer recognizer;

    AudioWriter(SingletonRecognizer recognizer, ArrayList audioChunks) {
        this.recognizer = recognizer;
        this.audioChunks = audioChunks;
    }

    @Override
    public void run() {
        // 如果已经开始录音，则重新启动
        if (recognizer.recognizer.isListening()) {
            // Stopping an active session first means each new file starts a fresh session instead
            // of adding to one already running.
            recognizer.recognizer.stopListening();
        }
        int code = recognizer.recognizer.startListening(recognizer.listener);
        LogUtil.logInfo("SpeechTransfer", "code=" + code);
        for (int i = 0; i < audioChunks.size(); i++) {
            recognizer.recognizer.writeAudio((byte[]) audioChunks.get(i), 0, ((byte[]) audioChunks.get(i)).length);
            try {
                // The 40 ms pause paces the writes; with 25 chunks the loop sleeps at least one
                // second in total. An interrupt is only logged, and the remaining chunks are still
                // written.
                Thread.sleep(40);
            } catch (InterruptedException e) {
                LogUtil.logError("SpeechTransfer", "writeAudio thread err:" + e.getMessage());
            }
        }
        // 音频写入完毕，停止监听
        recognizer.recognizer.stopListening();
    }
}
