package com.solsatec.plugin.User.views;

import android.view.View;

/**
* Send verify code click listener
*/
class SendVerifyCodeClickListener implements View.OnClickListener {

    /** Bind activity */
    final RegisterActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    SendVerifyCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only send when no countdown is running
        if (activity.countdown == 0) {
            // countdown stays nonzero from a successful send until RegisterCountdownTask resets
            // it, so taps in between do nothing.
            activity.sendVerifyCode();
        }
    }
}
