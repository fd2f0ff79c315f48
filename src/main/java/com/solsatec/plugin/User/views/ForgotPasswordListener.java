/*
 * Opens the password recovery screen from the login screen. The login activity is not finished, so
 * it stays underneath on the back stack.
 */
package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

class ForgotPasswordListener implements View.OnClickListener{

    final LoginActivity activity;

    ForgotPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //start forgot password activity
        activity.startActivity(new Intent(activity, FindPwdActivity.class));
    }
}
