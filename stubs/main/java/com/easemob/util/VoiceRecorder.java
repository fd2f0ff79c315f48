// Stand-in for the Easemob chat SDK utility (not served), class of this name: records a voice
// message with MediaRecorder into the signed-in user's voice folder (PathUtil). stopRecoding
// gives the length in seconds, or -1011 when nothing was recorded (no microphone permission).
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
    private MediaRecorder recorder;
    private String fileName, filePath;
    private long startTime;

    public VoiceRecorder(Handler handler) {
    }

    public String startRecording(String appKey, String toChatUsername, Context context) {
        discardRecording();
        fileName = getVoiceFileName(toChatUsername);
        File file = new File(PathUtil.getInstance().getVoicePath(), fileName);
        file.getParentFile().mkdirs();
        filePath = file.getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            discardRecording();
            return null;
        }
        startTime = System.currentTimeMillis();
        return filePath;
    }

    public void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException notStarted) {
                // nothing was recorded
            }
            recorder.release();
            recorder = null;
            if (filePath != null) new File(filePath).delete();
        }
    }

    public int stopRecoding() {
        if (recorder == null) return 0;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // fall through: the file tells whether anything was recorded
        }
        recorder.release();
        recorder = null;
        File file = new File(filePath);
        if (!file.exists() || file.length() == 0) {
            file.delete();
            return -1011;
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public String getVoiceFilePath() {
        return filePath;
    }

    public String getVoiceFileName(String uid) {
        return uid + System.currentTimeMillis() + ".amr";
    }
}
