package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

import com.solsatec.AsuApplication;

/**
* Personal data click listener
*/
class PersonDataClickListener implements View.OnClickListener {

    /** User fragment */
    final UserMainFragment fragment;

    /**
    * Default constructor
    * @param fragment user main
    */
    PersonDataClickListener(UserMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unlike the other entries, a tap while logged out does nothing. It does not open the login
     * page.
     */
    @Override
    public void onClick(View v) {
        // Open person data activity if login
        if (AsuApplication.getInstance().isLoggedIn()) {
            fragment.startActivity(new Intent(fragment.context, PersonDataActivity.class));
        }
    }
}
