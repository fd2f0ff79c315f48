/*
 * Refreshes the user fragment's displayed info when a broadcast with the logout action arrives;
 * intents with any other action are ignored.
 */
package com.solsatec.plugin.User.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
* Logout broadcast receiver
*/
class LogoutReceiver extends BroadcastReceiver {

    /** User fragment */
    final UserMainFragment fragment;

    /**
    * Default constructor
    * @param fragment user main
    */
    LogoutReceiver(UserMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if ("COM.SOLSATEC.LOGIN_OUT_ACTION".equals(intent.getAction())) {
            fragment.refreshUserInfo();
        }
    }
}
