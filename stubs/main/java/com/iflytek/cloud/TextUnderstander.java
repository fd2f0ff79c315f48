// Stand-in for the iFlytek MSC speech SDK class of this name (not served; no served package recognises speech): understanding of text: the text comes back unchanged when it is
// already a semantic result (JSON), else as {"rc":4,"text":text} (not understood); on the main
// thread after the call returned.
package com.iflytek.cloud;

import android.content.Context;

public class TextUnderstander {

    public static TextUnderstander createTextUnderstander(Context context, InitListener listener) {
        Session.notifyInit(listener);
        return new TextUnderstander();
    }

    public int understandText(final String text, final TextUnderstanderListener listener) {
        Session.post(new Runnable() {
            @Override
            public void run() {
                if (text == null || text.trim().isEmpty()) {
                    listener.onError(Session.noSpeech());
                } else {
                    listener.onResult(new UnderstanderResult(Session.understand(text)));
                }
            }
        });
        return ErrorCode.SUCCESS;
    }
}
