// Stand-in for the iFlytek MSC speech SDK class of this name (not served; no served package recognises speech): understanding of speech. The text heard (see Session) comes back
// unchanged when it is already a semantic result (JSON), else as {"rc":4,"text":text}
// (not understood); nothing heard is error 10118.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUnderstander extends Session {

    public static SpeechUnderstander createUnderstander(Context context, InitListener listener) {
        notifyInit(listener);
        return new SpeechUnderstander();
    }

    public int startUnderstanding(SpeechUnderstanderListener listener) {
        return begin(listener);
    }

    public boolean isUnderstanding() {
        return isRunning();
    }

    public void stopUnderstanding() {
        end();
    }

    public int writeAudio(byte[] buffer, int offset, int length) {
        return write(buffer, offset, length);
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    @Override
    void deliver(Object listener, String text) {
        SpeechUnderstanderListener l = (SpeechUnderstanderListener) listener;
        if (text.isEmpty()) {
            l.onError(noSpeech());
            return;
        }
        l.onBeginOfSpeech();
        l.onEndOfSpeech();
        l.onResult(new UnderstanderResult(understand(text)));
    }
}
