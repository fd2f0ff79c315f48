/*
 * Opens the registration screen from the login screen. The login activity is not finished, so
 * pressing back returns to it.
 */
package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

class RegisterOpenClickListener implements View.OnClickListener {

    final LoginActivity activity;

    RegisterOpenClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

}
