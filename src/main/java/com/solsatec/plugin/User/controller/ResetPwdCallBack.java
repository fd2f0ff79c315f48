/*
 * Relays the result of a password reset for ForgetPwdController. Success passes the raw response
 * to the caller. Any failure is reported with the fixed code 1001 instead of the server's code,
 * and only the server's message is kept.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class ResetPwdCallBack extends AjaxCallBack<String> {
    final ForgetPwdController controller;
    final RequestCallback callback;

    ResetPwdCallBack(ForgetPwdController controller,
                        RequestCallback requestCallback) {
        this.controller = controller;
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String s) {
        handleSuccess(s);

    }

    public void handleSuccess(String s) {
        LogUtil.logInfo("FindPwdController",
                "resetPwd success:" + s);
        callback.onSuccess(s);
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtil.logError("FindPwdController",
                "resetPwd error:errNo=" + code + " errMsg=" + msg);
        callback.onFailure(null, 1001, msg);
    }
}
