// Stand-in for the iFlytek MSC speech SDK class of this name (not served; no served package recognises speech): a semantic understanding result (JSON: rc, text, service, operation, semantic).
package com.iflytek.cloud;

public class UnderstanderResult {
    private final String json;

    public UnderstanderResult(String json) { this.json = json; }

    public String getResultString() { return json; }
}
