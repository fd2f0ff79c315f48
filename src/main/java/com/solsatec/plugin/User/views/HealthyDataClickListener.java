package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

import com.solsatec.AsuApplication;

/**
* Healthy statistical data click listener
*/
class HealthyDataClickListener implements View.OnClickListener {

    /** User fragment */
    final UserMainFragment fragment;

    /**
    * Default constructor
    * @param fragment user main
    */
    HealthyDataClickListener(UserMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The login check runs on every tap. Logged-out users are sent to login instead of the
        // statistics page.
        if (AsuApplication.getInstance().isLoggedIn()) {
            // Open healthy data
            fragment.startActivity(new Intent(fragment.context, HealthyStatisticalDataActivity.class));
        } else {
            // No login, open login page
            fragment.openLogin();
        }
    }
}
