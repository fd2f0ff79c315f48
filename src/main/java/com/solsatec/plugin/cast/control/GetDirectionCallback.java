/*
 * Turns a raw wear-direction reply into an Integer for the caller. onSuccess casts the payload to
 * String and parses it, and onFailure logs the error and passes it on unchanged.
 */
package com.solsatec.plugin.cast.control;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

final class GetDirectionCallback extends RequestCallback {
    final RequestCallback callback;

    GetDirectionCallback(RequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Reads the integer "direction" field, so {"direction":1} yields 1. A non-JSON reply, a
     * missing field, or a non-numeric value becomes error 1006 with a null throwable and an empty
     * message. The caller's onSuccess runs inside the try, so an exception it throws is also
     * reported as 1006.
     */
    public void parseDirection(String responseStr) {
        try {
            JSONObject json = new JSONObject(responseStr);
            int receive = json.getInt("direction");
            LogUtil.logInfo("CastUtil", "direction=" + receive);
            callback.onSuccess(Integer.valueOf(receive));
        } catch (Exception e) {
            LogUtil.logError("CastUtil",
                    "get wear direction success json fail：" + e.getMessage());
            callback.onFailure(null, 1006, "");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        LogUtil.logError("CastUtil", "get wear direction error：errorNo="
                + errorNo + " strMsg=" + strMsg);
        callback.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        parseDirection((String) t);
    }
}
