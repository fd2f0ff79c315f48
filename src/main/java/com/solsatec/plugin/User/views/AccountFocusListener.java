/*
 * Shows the username clear icon only while the username input has focus and holds text, so the
 * icon never stays on a field the user has left.
 */
package com.solsatec.plugin.User.views;

import android.text.TextUtils;
import android.view.View;

class AccountFocusListener implements View.OnFocusChangeListener{

    final LoginActivity activity;

    AccountFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(activity.usernameInput.getText())) {
                activity.clearUsernameIcon.setVisibility(View.GONE);
            }else{
                activity.clearUsernameIcon.setVisibility(View.VISIBLE);
            }
        }else{
            // Losing focus hides the icon whatever the input holds.
            activity.clearUsernameIcon.setVisibility(View.GONE);
        }
    }
}
