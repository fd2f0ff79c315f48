// Stand-in part of the iFlytek MSC speech SDK (not served): the session every engine shares.
// Input: with parameter audio_source = "-1" the audio is what writeAudio received, read as UTF-8
// text (so an "audio file" holding text is recognised as that text); otherwise the microphone,
// whose words are the Java system property "iflytek.mic" (unset or empty: nothing was said).
// A microphone session ends by itself (end-of-speech detection); a written-audio session ends at
// stop. Results and errors arrive on the main thread, after the starting call returned;
// the session counts as running until then.
package com.iflytek.cloud;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

abstract class Session {
    static final String MIC = "iflytek.mic";

    final Map<String, String> params = new HashMap<>();
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    private int id;
    private boolean running, ending;
    private Object listener;

    static void notifyInit(final InitListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Delivers the text heard (empty: nothing was said) to the session's listener. */
    abstract void deliver(Object listener, String text);

    synchronized int begin(Object listener) {
        id++;
        this.listener = listener;
        running = true;
        ending = false;
        audio.reset();
        if (!"-1".equals(params.get(SpeechConstant.AUDIO_SOURCE))) {
            end();
        }
        return ErrorCode.SUCCESS;
    }

    synchronized int write(byte[] buffer, int offset, int length) {
        if (!running || ending) {
            return ErrorCode.MSP_ERROR_NO_DATA;
        }
        audio.write(buffer, offset, length);
        return ErrorCode.SUCCESS;
    }

    synchronized boolean isRunning() {
        return running;
    }

    synchronized void end() {
        if (!running || ending) {
            return;
        }
        ending = true;
        final int session = id;
        final Object l = listener;
        final String text = "-1".equals(params.get(SpeechConstant.AUDIO_SOURCE))
                ? new String(audio.toByteArray(), StandardCharsets.UTF_8).trim()
                : System.getProperty(MIC, "").trim();
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (Session.this) {
                    if (session != id || !running) {
                        return;
                    }
                    running = false;
                }
                deliver(l, text);
            }
        });
    }

    synchronized void cancel() {
        running = false;
        id++;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static SpeechError noSpeech() {
        return new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦");
    }

    /** The text unchanged when it already is a semantic result (JSON), else "not understood". */
    static String understand(String text) {
        try {
            new JSONObject(text);
            return text;
        } catch (Exception notJson) {
            return "{\"rc\":4,\"text\":" + JSONObject.quote(text) + "}";
        }
    }
}
