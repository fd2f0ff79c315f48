/*
 * Asks the activity for a new verification code, but only once its countdown has reached 0. Clicks
 * made mid-countdown are dropped.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class GetVerifyCodeClickListener implements View.OnClickListener {

    final FindPwdActivity activity;

    GetVerifyCodeClickListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.countdownSeconds == 0) {//倒计时结束，可以请求验证码
            activity.requestVerifyCode();
        }
    }

}
