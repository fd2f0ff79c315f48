/*
 * Receives the login result and reaches the activity through the listener that started it. Success
 * first stores the phone according to the remember checkbox. Both success and failure then post
 * their UI follow-up to the main thread with runOnUiThread, and failure passes along its message
 * and error number.
 */
package com.solsatec.plugin.User.views;

import com.solsatec.util.RequestCallback;

class LoginCallback extends RequestCallback {

    final LoginButtonClickListener clickListener;

    LoginCallback(LoginButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onLoginSuccess(String phone) {
        clickListener.activity.loginManager.rememberPhone(clickListener.activity.rememberCheckBox.isChecked(), phone);
        clickListener.activity.runOnUiThread(new LoginSuccessTask(this));
    }

    @Override
    public void onFailure(Throwable data, int errorNo, final String msg) {
        clickListener.activity.runOnUiThread(new LoginFailureTask(this, msg, errorNo));
    }

    @Override
    public void onSuccess(Object rawData) {
        onLoginSuccess((String) rawData);
    }

}
