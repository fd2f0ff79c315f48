// Stand-in for the iFlytek MSC speech SDK class of this name (not served; no served package recognises speech): the older synthesis-data callbacks.
package com.iflytek.cloud;

import android.os.Bundle;

public interface SpeechListener {
    void onEvent(int eventType, Bundle params);
    void onBufferReceived(byte[] buffer);
    void onCompleted(SpeechError error);
}
