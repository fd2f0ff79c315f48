package com.solsatec.plugin.User.views;

import android.view.View;

/**
* Clear phone input click listener
*/
class RegisterClearPhoneClickListener implements View.OnClickListener {

    /** Bind activity */
    final RegisterActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    RegisterClearPhoneClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only on the phone input. ClearPasswordClickListener handles the password field.
        activity.phoneInput.setText(null);
    }
}
