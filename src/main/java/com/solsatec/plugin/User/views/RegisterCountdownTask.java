package com.solsatec.plugin.User.views;

import com.solsatec.R;

/**
* Countdown verify code task
*/
class RegisterCountdownTask implements Runnable {

    /** Bind activity */
    final RegisterActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    RegisterCountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // One step per run, one run a second. From 59 the label shows 58, then 57, and it resets
        // after the 59th run.
        activity.countdown = activity.countdown - 1;

        // Countdown still running
        if (activity.countdown != 0) {
            String waitSecond = activity.countdown + activity.getString(R
                    .string.user_activity_find_pwd_get_verify_code_again);
            activity.sendCodeButton.setText(waitSecond);
            activity.handler.postDelayed(activity.countdownTask, 1000);
        }

        // Reset verify code button when countdown finished
        else {
            // Drops any pending repost so the loop stops. A countdown of 0 lets
            // SendVerifyCodeClickListener send again.
            activity.handler.removeCallbacks(activity.countdownTask);
            activity.countdown = 0;
            activity.sendCodeButton.setText(activity.getString(R.string
                    .user_activity_find_pwd_get_verify_code));
        }
    }
}
