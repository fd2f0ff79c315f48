package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

import com.solsatec.AsuApplication;

/**
* My application click listener
*/
class MyAppClickListener implements View.OnClickListener {

    /** User fragment */
    final UserMainFragment fragment;

    /**
    * Default constructor
    * @param fragment user main
    */
    MyAppClickListener(UserMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Login is checked on each tap, so after a logout the next tap goes to the login page.
        if (AsuApplication.getInstance().isLoggedIn()) {
            // Open my app
            fragment.startActivity(new Intent(fragment.context, MyAppActivity.class));
        } else {
            // No login, open login page
            fragment.openLogin();
        }
    }
}
