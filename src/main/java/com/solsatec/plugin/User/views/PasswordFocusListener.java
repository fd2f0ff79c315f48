/*
 * Shows the password clear icon only while the password input has focus and holds text.
 */
package com.solsatec.plugin.User.views;

import android.text.TextUtils;
import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener{

    final LoginActivity activity;

    PasswordFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(activity.passwordInput.getText())) {
                activity.clearPasswordIcon.setVisibility(View.GONE);
            }else{
                activity.clearPasswordIcon.setVisibility(View.VISIBLE);
            }
        }else{
            // Losing focus hides the icon whatever the input holds, so only the focused field
            // offers clearing.
            activity.clearPasswordIcon.setVisibility(View.GONE);
        }
    }
}
