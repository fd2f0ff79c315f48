/*
 * Relays the verification-code reply for both sign-up and password reset. The constructor used
 * picks the log tag, and in the reset flow the controller field stays null.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class VerifyCodeCallback extends AjaxCallBack<String> {

    final RequestCallback callback;
    final RegisterController controller;
    /** Log tag of the flow that asked for the code: register or password reset. */
    final String tag;

    public void handleVerifyCodeSuccess(String result) {
        LogUtil.logInfo(tag, (new StringBuilder()).append("getVerifyCode success:").append(result)
                .toString());
        callback.onSuccess(result);
    }

    @Override
    public void onFailure(int errorNo, String errorMsg) {
        LogUtil.logError(tag, (new StringBuilder()).append("getVerifyCode error:errNo=").append(
                errorNo).append(" errMsg=").append(errorMsg).toString());
        // Whatever errorNo arrived, the caller receives the fixed number 1001 with the server's
        // message and a null Throwable.
        callback.onFailure(null, 1001, errorMsg);
    }

    @Override
    public void onSuccess(String t) {
        handleVerifyCodeSuccess((String) t);
    }

    VerifyCodeCallback(RegisterController registerController, RequestCallback requestcallback) {
        super();
        controller = registerController;
        callback = requestcallback;
        tag = "RegisterController";
    }

    /**
     * ForgetPwdController uses this constructor; it has no RegisterController to keep, so
     * controller is set to null.
     */
    VerifyCodeCallback(ForgetPwdController forgetPwdController, RequestCallback requestcallback) {
        controller = null;
        callback = requestcallback;
        tag = "FindPwdController";
    }
}
