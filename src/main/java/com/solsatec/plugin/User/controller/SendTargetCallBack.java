/*
 * Relays the watch's reply to a step target sent by TargetController.sendTarget. Success strings
 * and failures, including the Throwable and code, are logged and then passed unchanged to the
 * caller's callback.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class SendTargetCallBack extends RequestCallback<String> {
    final TargetController controller;
    final RequestCallback callback;

    SendTargetCallBack(TargetController controller,
                         RequestCallback requestCallback) {
        this.controller = controller;
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String s) {
        handleSuccess(s);
    }

    public void handleSuccess(String s) {
        LogUtil.logInfo("HealthyTargetController",
                "sendHealthyTarget success:" + s);
        // Nothing is stored locally here; TargetController.saveTarget is the separate call that
        // writes the goal to preferences.
        callback.onSuccess(s);
    }

    @Override
    public void onFailure(Throwable t, int code, String msg) {
        LogUtil.logError("HealthyTargetController",
                "sendHealthyTarget error:errNo=" + code + " errMsg=" + msg);
        callback.onFailure(t, code, msg);
    }
}
