/*
 * Runnable for the login callback's success path. It shows a success toast and closes the progress
 * dialog. If the PHONE_PWD preference is empty, it opens the nickname and sex screen. In every
 * case it finishes the login screen.
 */
package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.text.TextUtils;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.PreferenceUtil;

class LoginSuccessTask implements  Runnable {

    final LoginCallback owner;

    LoginSuccessTask(LoginCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // NickNameUpdateCallback writes a non-empty value to PHONE_PWD after a nickname save. So
        // only users who have not completed that save are sent to the nickname and sex screen.
        CommonUtil.showToast(owner.clickListener.activity.getString(R.string.user_login_activity_login_success));

        //dismiss dialog
        if(owner.clickListener.activity.progressDialog.isShowing())
            owner.clickListener.activity.progressDialog.dismiss();

        //is first login, go to select nickname and header
        if(TextUtils.isEmpty(PreferenceUtil
                .getInstance(owner.clickListener.activity)
                .getString("PHONE_PWD","")))
            owner.clickListener.activity.startActivity(
                    new Intent(owner.clickListener.activity,
                            NickNameAndSexActivity.class));

        //finish current activity
        owner.clickListener.activity.finish();
    }
}
