package com.solsatec.plugin.User.views;

import android.text.TextUtils;
import android.view.View;

/**
* Phone input focus listener
*/
class NicknameFocusListener implements View.OnFocusChangeListener {

    /** Bind activity */
    final RegisterActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    NicknameFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Controls the phone clear icon. It shows only while this view has focus and the phone input
     * has text.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Show clear phone icon when the focused input has text
        if (hasFocus) {
            if (TextUtils.isEmpty(activity.phoneInput.c())) {
                activity.clearPhoneIcon.setVisibility(View.GONE);
            } else {
                activity.clearPhoneIcon.setVisibility(View.VISIBLE);
            }
        }

        // Hide clear phone icon
        else {
            // Losing focus always hides the icon, whatever the text.
            activity.clearPhoneIcon.setVisibility(View.GONE);
        }
    }
}
