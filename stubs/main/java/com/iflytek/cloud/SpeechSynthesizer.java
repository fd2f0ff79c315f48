// Stand-in for the iFlytek MSC speech SDK class of this name (not served; no served package recognises speech): speech synthesis. There is no voice here: speaking begins and
// completes at once (onSpeakBegin, then onCompleted(null), on the main thread after the call).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer extends Session {

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        notifyInit(listener);
        return new SpeechSynthesizer();
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
                listener.onCompleted(null);
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
    }

    @Override
    void deliver(Object listener, String text) {
    }
}
