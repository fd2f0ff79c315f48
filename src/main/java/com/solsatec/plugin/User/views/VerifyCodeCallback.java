/*
 * Handles the verification-code request from the find-password screen. Success focuses the code
 * field, starts a 59-second countdown, updates the button text and shows the phone hint. Failure
 * shows a toast with the server message or a default one.
 */
package com.solsatec.plugin.User.views;

import android.text.TextUtils;
import android.view.View;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class VerifyCodeCallback extends RequestCallback {

    final FindPwdActivity activity;

    VerifyCodeCallback(FindPwdActivity activity) {
        this.activity = activity;
    }

    public void onCodeSent(String data) {
        activity.verifyCodeEdit.requestFocus();
        // While this countdown is non-zero, GetVerifyCodeClickListener ignores clicks, until it
        // reaches 0 again.
        activity.countdownSeconds = 59;
        // The first countdown tick is posted to run one second from now.
        activity.handler.postDelayed(activity.countdownTask, 1000);
        // The button reads the remaining seconds followed by the resend string, starting from
        // "59".
        activity.getCodeButton.setText(activity.countdownSeconds + activity
                .getString(R.string.user_activity_find_pwd_get_verify_code_again));
        activity.phoneTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // A null or empty server message falls back to the local verification-error string.
        if (TextUtils.isEmpty(strMsg)) {
            strMsg = activity.getString(R.string.user_verify_code_get_err);
        }
        CommonUtil.showToast(strMsg);
    }

    @Override
    public void onSuccess(Object rawData) {
        onCodeSent((String) rawData);
    }

}
