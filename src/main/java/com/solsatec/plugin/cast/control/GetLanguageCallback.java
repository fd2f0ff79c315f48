/*
 * Turns a raw system-language reply into a String for the caller. Success is parsed, and failure
 * is logged and passed on unchanged.
 */
package com.solsatec.plugin.cast.control;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

final class GetLanguageCallback extends RequestCallback {
    final RequestCallback callback;

    GetLanguageCallback(RequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Reads the "language" field, so {"language":"en"} yields "en". Bad JSON, a missing field, or
     * an exception thrown by the caller's onSuccess is reported as error 1006 with a null
     * throwable and an empty message.
     */
    public void parseLanguage(String responseStr) {
        try {
            JSONObject json = new JSONObject(responseStr);
            String receive = json.getString("language");
            LogUtil.logInfo("CastUtil", "language=" + receive);
            callback.onSuccess(receive);
        } catch (Exception e) {
            LogUtil.logError("CastUtil",
                    "get wear language success json fail：" + e.getMessage());
            callback.onFailure(null, 1006, "");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        LogUtil.logError("CastUtil", "get wear language error：errorNo="
                + errorNo + " strMsg=" + strMsg);
        callback.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        parseLanguage((String) t);
    }
}
