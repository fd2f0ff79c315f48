/*
 * Starts a login from the form. It trims both inputs, lets the activity validate them, then shows
 * the progress dialog and passes the values to the login manager with a LoginCallback bound to
 * this listener.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.R;

class LoginButtonClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String username = activity.usernameInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString().trim();

        // When validation fails, it stops here without showing the dialog or sending a request.
        if (activity.validateInput(username, password)) {
            activity.progressDialog.setMessage(activity.getString(R.string.user_login_activity_login_ing));
            activity.progressDialog.show();
            activity.loginManager.login(username, password, new LoginCallback(this));
        }
    }

}
