/*
 * Drives account sign-up through UserAction: first request a verification code for a phone number,
 * then register with the number, password and that code. Each result goes to the caller's
 * callback.
 */
package com.solsatec.plugin.User.controller;

import android.content.Context;

import com.solsatec.controller.http.net.UserAction;
import com.solsatec.util.RequestCallback;

public class RegisterController {
    private Context context;
    private UserAction userAction;

    public RegisterController(Context context) {
        this.context = context;
        this.userAction = new UserAction(this.context);
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(String telNo, RequestCallback<String> callback) {
        // The code type is "1" here and "3" in ForgetPwdController.
        userAction.getVerifyCode(telNo, "1", new VerifyCodeCallback(this, callback));
    }

    /**
     * 注册
     */
    public void register(String telNo, String password, String code, RequestCallback<String> callback) {
        userAction.register(telNo, password, code, new RegisterCallback(this, callback));
    }
}
