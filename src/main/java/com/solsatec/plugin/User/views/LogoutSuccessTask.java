/*
 * Runnable that LogoutCallback posts to the UI thread after a successful logout, once the cast
 * connection has been dropped. It shows a success toast, makes the plugin manager forget the
 * device, then closes the settings screen.
 */
package com.solsatec.plugin.User.views;

import com.solsatec.R;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.util.CommonUtil;

class LogoutSuccessTask implements Runnable {

    final LogoutCallback owner;

    LogoutSuccessTask(LogoutCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // Success toast first, then forgetDevice, then the settings screen finishes.
        CommonUtil.showToast(owner.activity.getString(R.string.user_my_setting_activity_login_out_success));
        PluginManager2.getInstance(owner.activity).forgetDevice();
        owner.activity.finish();
    }
}
