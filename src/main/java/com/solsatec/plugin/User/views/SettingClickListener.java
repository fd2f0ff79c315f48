package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

import com.solsatec.AsuApplication;

/**
* Setting click listener
*/
class SettingClickListener implements View.OnClickListener {

    /** User fragment */
    final UserMainFragment fragment;

    /**
    * Default constructor
    * @param fragment user main
    */
    SettingClickListener(UserMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AsuApplication.getInstance().isLoggedIn()) {
            // Reached only while logged in. Logged-out taps go to login instead of the settings
            // page.
            fragment.startActivity(new Intent(fragment.context, MySettingActivity
                    .class));
        } else {
            // No login, open login page
            fragment.openLogin();
        }
    }
}
