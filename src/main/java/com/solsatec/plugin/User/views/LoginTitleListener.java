/*
 * Title-bar handler for the login screen. The left button finishes the activity, and the right
 * button does nothing.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class LoginTitleListener implements TitleBarListener {

    final LoginActivity activity;

    LoginTitleListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {
        //do nothing
    }

    @Override
    public void onLeftClick(View view) {
        activity.finish();
    }

}
