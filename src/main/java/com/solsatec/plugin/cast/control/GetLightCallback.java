/*
 * Maps a raw light reply onto a LightInfo for the caller. onSuccess casts the payload to String
 * and parses it, while failures are logged and forwarded as they are.
 */
package com.solsatec.plugin.cast.control;

import com.solsatec.plugin.cast.model.LightInfo;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

final class GetLightCallback extends RequestCallback {
    final RequestCallback callback;

    GetLightCallback(RequestCallback callback) {
        this.callback = callback;
    }

    /**
     * The whole reply is logged before parsing. Any exception, whether from JsonUtil or from the
     * caller's onSuccess, is turned into error 1006 with a null throwable and an empty message.
     */
    public void parseLight(String responseStr) {
        LogUtil.logInfo("CastUtil", "get light success:" + responseStr);
        try {
            LightInfo light = JsonUtil.parseObject(responseStr, LightInfo.class);
            callback.onSuccess(light);
        } catch (Exception e) {
            LogUtil.logError("CastUtil", "get light success json fail:"
                    + e.getMessage());
            callback.onFailure(null, 1006, "");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        LogUtil.logError("CastUtil", "get light fail: errorNo=" + errorNo
                + " strMsg=" + strMsg);
        callback.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        parseLight((String) t);
    }
}
