/*
 * Forwards the result of a volume-setting send. The reply is logged and the caller is told only
 * that it succeeded, and failures are passed through unchanged.
 */
package com.solsatec.plugin.cast.control;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

final class SetVolumeCallback extends RequestCallback {
    final RequestCallback callback;

    SetVolumeCallback(RequestCallback callback) {
        this.callback = callback;
    }

    /**
     * The caller receives null on success. Because its onSuccess runs inside the try, an exception
     * it throws is reported to the same caller as error 1006.
     */
    public void handleResponse(String responseStr) {
        LogUtil.logInfo("CastUtil", "set volume success:" + responseStr);
        try {
            callback.onSuccess(null);
        } catch (Exception e) {
            LogUtil.logError("CastUtil", "set volume success json fail:"
                    + e.getMessage());
            callback.onFailure(null, 1006, "");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        LogUtil.logError("CastUtil", "set volume fail: errorNo=" + errorNo
                + " strMsg=" + strMsg);
        callback.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
}
