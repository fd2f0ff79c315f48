/*
 * Receives the watch's reply to MyHealthyInfoController.sendUserInfo and only logs it. No caller
 * callback is held, so neither success nor failure reaches the screen that started the send.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class SendUserInfoCallBack extends RequestCallback<String> {
    final MyHealthyInfoController controller;

    SendUserInfoCallBack(MyHealthyInfoController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String s) {
        handleSuccess(s);
    }

    public void handleSuccess(String s) {
        LogUtil.logInfo("MyHealthyInfoController", "sendUserInfo success:" + s);
    }

    @Override
    public void onFailure(Throwable t, int code, String msg) {
        LogUtil.logError("MyHealthyInfoController", "sendUserInfo error:errNo=" + code + " errMsg=" + msg);

    }
}
