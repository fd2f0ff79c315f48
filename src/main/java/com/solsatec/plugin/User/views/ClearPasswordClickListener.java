package com.solsatec.plugin.User.views;

import android.view.View;

/**
* Clear password input click listener
*/
class ClearPasswordClickListener implements View.OnClickListener {

    /** Bind activity */
    final RegisterActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    ClearPasswordClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only on the password input. The phone input has its own clear listener.
        activity.passwordInput.setText(null);
    }
}
