/*
 * Relays the result of the plugin manager's logoutIm call, started by SettingController.loginOut,
 * to the caller's callback. Both outcomes are logged under the MySettingController tag.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.AsuApplication;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class LogoutCallback extends RequestCallback<String> {

    final RequestCallback callback;
    final SettingController controller;

    public void handleLogoutSuccess(String result) {
        LogUtil.logInfo("MySettingController", (new StringBuilder()).append("loginOut success:").append(result)
                .toString());
        // The caller's onSuccess runs before AsuApplication.clearUser, so an exception thrown
        // there skips the clear.
        callback.onSuccess(result);
        AsuApplication.getInstance().clearUser();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String errorMsg) {
        LogUtil.logError("MySettingController", (new StringBuilder()).append("loginOut error:errNo=").append(errorNo)
                .append(" errMsg=").append(errorMsg).toString());
        // On failure the user is not cleared, although loginOut has already removed the saved
        // PHONE_PWD preference.
        callback.onFailure(t, errorNo, errorMsg);
    }

    @Override
    public void onSuccess(String t) {
        handleLogoutSuccess((String) t);
    }

    LogoutCallback(SettingController settingController, RequestCallback requestcallback) {
        super();
        controller = settingController;
        callback = requestcallback;
    }
}
