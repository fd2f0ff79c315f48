package com.solsatec.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Records the microphone as 16 kHz 16-bit mono PCM into a file under solsatecDir/record/. */
public class AudioRecorder {
    private static final int RATE = 16000;
    private volatile boolean recording;
    private Thread worker;
    private String path;

    public void startRecording() {
        final int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 1280);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        File dir = new File(AppConfig.solsatecDir + "record/");
        dir.mkdirs();
        path = new File(dir, System.currentTimeMillis() + ".pcm").getPath();
        recording = true;
        record.startRecording();
        worker = new Thread(new Runnable() {
            public void run() {
                byte[] buf = new byte[size];
                try {
                    FileOutputStream out = new FileOutputStream(path);
                    try {
                        while (recording) {
                            int n = record.read(buf, 0, buf.length);
                            if (n > 0) {
                                out.write(buf, 0, n);
                            }
                        }
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    LogUtil.logError("AudioRecorder", "write " + path + ": " + e.getMessage());
                }
                record.stop();
                record.release();
            }
        });
        worker.start();
    }

    /** Stops and returns the path of the PCM file. */
    public String stopRecording() {
        recording = false;
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return path;
    }
}
