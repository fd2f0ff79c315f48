// Stand-in for the iFlytek MSC speech SDK class of this name (not served; no served package recognises speech): text understanding callbacks.
package com.iflytek.cloud;

public interface TextUnderstanderListener {
    void onResult(UnderstanderResult result);
    void onError(SpeechError error);
}
