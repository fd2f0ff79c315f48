/*
 * Runnable that LogoutCallback posts to the UI thread when logout fails. It only shows the logout
 * error toast and leaves the settings screen open.
 */
package com.solsatec.plugin.User.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;

class LogoutFailureTask implements Runnable {

    final LogoutCallback owner;

    LogoutFailureTask(LogoutCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonUtil.showToast(owner.activity.getString(R.string.user_my_setting_activity_login_out_error));
    }
}
