package com.solsatec.plugin.User.controller;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.Suser;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

/**
 * First login step. It parses the user from the response and hands it to loginIm. The caller's
 * callback fires later from LoginUserInfoCallBack.
 */
class LoginCallBack extends AjaxCallBack<String> {
    final LoginController controller;
    final RequestCallback callback;

    LoginCallBack(LoginController controller,
                        RequestCallback requestCallback) {
        this.controller = controller;
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String s) {
        handleSuccess(s);

    }

    public void handleSuccess(String s) {
        // 响应中含有token等敏感信息，不写入日志
        LogUtil.logInfo("LoginController", "login success");
        // A malformed response reports 1006 with the parser message, and loginIm is not called.
        try {
            // 解析json
            Suser user = JsonUtil.parseObject(s, Suser.class);
            PluginManager2.getInstance(controller.context).loginIm(user, new LoginUserInfoCallBack(LoginCallBack.this,user));
        } catch (Exception e) {
            LogUtil.logError("LoginController", "user json format error:"
                    + e.getMessage());
            callback.onFailure(null, 1006, e.getMessage());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // --->登录失败
        LogUtil.logError("LoginController", "login error:errNo=" + code + " errMsg="+ msg);
        // Server errors pass through to the caller with their original code.
        callback.onFailure(null, code, msg);
    }
}
