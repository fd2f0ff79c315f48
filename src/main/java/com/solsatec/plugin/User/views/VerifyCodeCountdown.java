/*
 * Runnable that drives the verification-code countdown on the get-code button. Each run takes one
 * second off the activity's counter and shows it in the button text.
 */
package com.solsatec.plugin.User.views;

import com.solsatec.R;

class VerifyCodeCountdown implements Runnable {
    final FindPwdActivity activity;

    VerifyCodeCountdown(FindPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * 验证码倒计时
     * 每次运行时都减少1秒，到0时恢复按钮文字
     */
    @Override
    public void run() {
        // The counter is decremented before it is checked, so a value of 60 first shows as 59.
        activity.countdownSeconds--;
        if (activity.countdownSeconds != 0) {
            String countDown = activity.countdownSeconds + activity.getString(R.string.user_activity_find_pwd_get_verify_code_again);
            activity.getCodeButton.setText(countDown);
            // The task is posted again one second later, so it runs once per second until the
            // counter reaches 0.
            activity.handler.postDelayed(activity.countdownTask, 1000);
        } else {
            // Any pending post is removed so the countdown stops.
            activity.handler.removeCallbacks(activity.countdownTask);
            activity.countdownSeconds = 0;
            activity.getCodeButton.setText(activity.getString(R.string.user_activity_find_pwd_get_verify_code));
        }
    }
}
