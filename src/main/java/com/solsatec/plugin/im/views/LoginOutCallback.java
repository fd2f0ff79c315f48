/*
 * Completes a logout request for the main fragment. On success it clears the stored user,
 * broadcasts the logout action and opens the main screen flagged as logged out; failures are only
 * logged.
 */
package com.solsatec.plugin.im.views;

import android.content.Intent;

import com.solsatec.AsuApplication;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class LoginOutCallback extends RequestCallback {

    MainFragment fragment;

    LoginOutCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    public void handleLogout(String response) {
        LogUtil.logInfo("IM_MainFragment", "loginOut success:" + response);
        AsuApplication app = AsuApplication.getInstance();
        // The user is cleared first, so whatever reacts to the broadcast or to the started screen
        // runs after the user is gone.
        app.clearUser();
        fragment.getActivity().sendBroadcast(new Intent("COM.SOLSATEC.LOGIN_OUT_ACTION"));
        Intent intent = new Intent("com.solsatec.asuMain").putExtra("isloginout", true);
        fragment.startActivity(intent);
    }

    @Override
    public void onFailure(Throwable throwable, int errNo, String errMsg) {
        LogUtil.logError("IM_MainFragment", "loginOut error:errNo=" + errNo + " errMsg=" + errMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        handleLogout((String) obj);
    }
}
