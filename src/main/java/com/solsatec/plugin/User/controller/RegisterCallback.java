/*
 * Passes the server's sign-up answer from UserAction.register back to the caller of
 * RegisterController.register, and logs both outcomes under the RegisterController tag.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class RegisterCallback extends AjaxCallBack<String> {

    final RequestCallback callback;
    final RegisterController controller;

    public void handleRegisterSuccess(String result) {
        LogUtil.logInfo("RegisterController", (new StringBuilder()).append("register success:").append(result)
                .toString());
        // The raw server string is forwarded without parsing.
        callback.onSuccess(result);
    }

    @Override
    public void onFailure(int errorNo, String errorMsg) {
        LogUtil.logError("RegisterController", (new StringBuilder()).append("register error:errNo=").append(errorNo)
                .append(" errMsg=").append(errorMsg).toString());
        // AjaxCallBack supplies no Throwable, so null is forwarded along with the original error
        // number and message.
        callback.onFailure(null, errorNo, errorMsg);
    }

    @Override
    public void onSuccess(String t) {
        handleRegisterSuccess((String) t);
    }

    RegisterCallback(RegisterController registerController, RequestCallback requestcallback) {
        super();
        controller = registerController;
        callback = requestcallback;
    }
}
