package com.solsatec.plugin.User.views;

import android.text.TextUtils;
import android.view.View;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

/**
* Get verify code callback
*/
class GetVerifyCodeCallback extends RequestCallback {

    /** Bind activity */
    final RegisterActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    GetVerifyCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
    * Send verify code success
    * @param result send code response
    */
    public void onVerifyCodeSent(String result) {
        activity.codeInput.requestFocus();
        // Nonzero from here on, so repeated taps on the send button are ignored until the
        // countdown reaches 0.
        activity.countdown = 59;
        activity.handler.postDelayed(activity.countdownTask, 1000);
        // The label shows 59 at once. The first tick, one second later, shows 58.
        activity.sendCodeButton.setText(activity.countdown + activity.getString(R.string
                .user_activity_find_pwd_get_verify_code_again));
        // The code field only appears after a successful send.
        activity.codeLayout.setVisibility(View.VISIBLE);
    }

    /**
    * Failed to sent verify code
    * @param throwable exception
    * @param errorCode error code
    * @param message error message
    */
    @Override
    public void onFailure(Throwable throwable, int errorCode, String message) {
        // Show send error message
        CommonUtil.showToast(TextUtils.isEmpty(message) ? activity.getString(R
                .string.user_verify_code_get_err) : message);
    }

    @Override
    public void onSuccess(Object result) {
        onVerifyCodeSent((String) result);
    }
}
