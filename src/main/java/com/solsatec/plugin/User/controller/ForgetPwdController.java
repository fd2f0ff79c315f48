/*
 * Starts the password-reset flow over UserAction. One call requests a verification code for a
 * phone number, and a second call submits the new password together with that code; each call
 * wraps the caller's callback.
 */
package com.solsatec.plugin.User.controller;

import android.content.Context;

import com.solsatec.controller.http.net.UserAction;
import com.solsatec.util.RequestCallback;

public class ForgetPwdController {
    private Context context;
    private UserAction userAction;

    public ForgetPwdController(Context context) {
        this.context = context;
        this.userAction = new UserAction(this.context);
    }

    /**
     * 获取验证码
     */
    public void getForgetPwdCode(String telNo, RequestCallback<String> callback) {
        // Passes "3" as the code type, where RegisterController passes "1". The VerifyCodeCallback
        // constructor chosen here logs under the FindPwdController tag.
        userAction.getVerifyCode(telNo, "3", new VerifyCodeCallback(this, callback));
    }

    /**
     * 重置密码
     */
    public void resetPassword(String telNo, String password, String code, RequestCallback<String> callback) {
        userAction.forgetpwd(telNo, password, code, new ResetPwdCallBack(this, callback));
    }

}
