/*
 * Runnable for the login callback's failure path. It closes the login progress dialog if that
 * dialog is showing. It then shows the server message as a toast. If the message is empty, it
 * shows a timeout text for error code 1001 and a generic login error for any other code.
 */
package com.solsatec.plugin.User.views;

import android.text.TextUtils;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;

class LoginFailureTask implements Runnable {

    final LoginCallback owner;

    final String message;

    final int errorCode;

    LoginFailureTask(LoginCallback owner, String message, int errorCode) {
        this.owner = owner;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        //dismiss dialog
        if (owner.clickListener.activity.progressDialog.isShowing())
            owner.clickListener.activity.progressDialog.dismiss();

        //show error message
        if (TextUtils.isEmpty(message)) {

            // TextUtils.isEmpty treats null as empty, so a null message also reaches this branch.
            if (errorCode == 1001) {
                CommonUtil.showToast(owner.clickListener.activity.getString(R.string.time_out_network));
            } else {
                CommonUtil.showToast(owner.clickListener.activity
                        .getString(R.string.user_login_activity_login_err));
            }

        } else {
            CommonUtil.showToast(message);
        }
    }
}
