// Stand-in for the iFlytek MSC speech SDK class of this name (not served; no served package recognises speech): a dictation result (JSON: sn, ls, ws[].cw[].w).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) { this.json = json; }

    public String getResultString() { return json; }
}
