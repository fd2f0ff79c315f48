/*
 * Forwards the result of a light-setting send. On success the reply is logged and the caller
 * receives the LightInfo captured when the request was made, and failures are passed through
 * unchanged.
 */
package com.solsatec.plugin.cast.control;

import com.solsatec.plugin.cast.model.LightInfo;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

final class SetLightCallback extends RequestCallback {
    final RequestCallback callback;
    final LightInfo light;

    SetLightCallback(RequestCallback callback, LightInfo light) {
        this.callback = callback;
        this.light = light;
    }

    /**
     * The reply text is not inspected; any success callback from the sender counts as a successful
     * setting.
     */
    public void handleResponse(String responseStr) {
        LogUtil.logInfo("CastUtil", "set light success:" + responseStr);
        callback.onSuccess(light);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        LogUtil.logError("CastUtil", "set light fail: errorNo=" + errorNo
                + " strMsg=" + strMsg);
        callback.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
}
