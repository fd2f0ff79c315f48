// Stand-in for the iFlytek MSC speech SDK class of this name (not served; no served package recognises speech): a failed session: code and description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getErrorCode() { return code; }
    public String getErrorDescription() { return getMessage(); }
}
