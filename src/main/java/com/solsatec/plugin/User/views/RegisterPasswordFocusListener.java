package com.solsatec.plugin.User.views;

import android.text.TextUtils;
import android.view.View;

/**
* Password focus listener
*/
class RegisterPasswordFocusListener implements View.OnFocusChangeListener {

    /** Bind activity */
    final RegisterActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    RegisterPasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Same rule as the phone icon: the clear icon shows only with focus and non-empty password
     * text.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Show clear password icon when the password input has text
        if (hasFocus) {
            if (TextUtils.isEmpty(activity.passwordInput.getText())) {
                activity.clearPasswordIcon.setVisibility(View.GONE);
            } else {
                activity.clearPasswordIcon.setVisibility(View.VISIBLE);
            }
        }

        // Hide clear password icon
        else {
            // Leaving the field always hides the icon, even when text is present.
            activity.clearPasswordIcon.setVisibility(View.GONE);
        }
    }
}
