package com.solsatec.plugin.User.controller;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

/**
 * Relays the verification-code request result to the caller's callback and logs each outcome under
 * the "FindPwdController" tag.
 */
class VerifyCodeCallBack extends AjaxCallBack<String> {
    final ForgetPwdController controller;
    final RequestCallback callback;

    VerifyCodeCallBack(ForgetPwdController controller,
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
                "getVerifyCode success:" + s);
        callback.onSuccess(s);
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtil.logError("FindPwdController",
                "getVerifyCode error:errNo=" + code + " errMsg=" + msg);
        // Every server failure reaches the caller as code 1001 with the server message; the
        // server's own code appears only in the log.
        callback.onFailure(null, 1001, msg);
    }
}
