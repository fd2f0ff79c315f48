// Stand-in for the iFlytek MSC speech SDK class of this name (not served; no served package recognises speech): dictation. The text heard (see Session) comes back as one last result
// {"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}; nothing heard is error 10118.
package com.iflytek.cloud;

import android.content.Context;

import org.json.JSONObject;

public class SpeechRecognizer extends Session {

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        notifyInit(listener);
        return new SpeechRecognizer();
    }

    public int startListening(RecognizerListener listener) {
        return begin(listener);
    }

    public boolean isListening() {
        return isRunning();
    }

    public void stopListening() {
        end();
    }

    public int writeAudio(byte[] buffer, int offset, int length) {
        return write(buffer, offset, length);
    }

    @Override
    void deliver(Object listener, String text) {
        RecognizerListener l = (RecognizerListener) listener;
        if (text.isEmpty()) {
            l.onError(noSpeech());
            return;
        }
        l.onBeginOfSpeech();
        l.onEndOfSpeech();
        l.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":"
                + JSONObject.quote(text) + "}]}]}"), true);
    }
}
