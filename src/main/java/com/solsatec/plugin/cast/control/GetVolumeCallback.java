/*
 * Turns a raw volume reply into an Integer for the caller. Success is parsed, and failure is
 * logged and forwarded unchanged.
 */
package com.solsatec.plugin.cast.control;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class GetVolumeCallback extends RequestCallback {
    final RequestCallback callback;

    GetVolumeCallback(RequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Reads the integer "sound" field, so {"sound":7} yields 7. Only JSONException becomes error
     * 1006 here. Other runtime exceptions, including any thrown by the caller's onSuccess,
     * propagate out of this method.
     */
    public void parseVolume(String responseStr) {
        LogUtil.logInfo("CastUtil", "get volume success:" + responseStr);
        try {
            JSONObject json = new JSONObject(responseStr);
            int receive = json.getInt("sound");
            callback.onSuccess(Integer.valueOf(receive));
        } catch (JSONException e) {
            LogUtil.logError("CastUtil", "get volume success json fail:"
                    + e.getMessage());
            callback.onFailure(null, 1006, "");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        LogUtil.logError("CastUtil", "get volume fail: errorNo=" + errorNo
                + " strMsg=" + strMsg);
        callback.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        parseVolume((String) t);
    }
}
