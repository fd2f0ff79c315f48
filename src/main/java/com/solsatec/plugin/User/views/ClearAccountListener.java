/*
 * Empties the login screen's username input when clicked, by setting its text to null.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class ClearAccountListener implements View.OnClickListener{

    final LoginActivity activity;

    ClearAccountListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.usernameInput.setText(null);
    }
}
