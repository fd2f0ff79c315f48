package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

/**
* Login click listener
*/
class LoginClickListener implements View.OnClickListener {

    /** User fragment */
    final UserMainFragment fragment;

    /**
    * Default constructor
    * @param fragment user main
    */
    LoginClickListener(UserMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * There is no login-state check, so the login page opens even when already logged in.
     */
    @Override
    public void onClick(View v) {
        // Open login activity
        fragment.startActivity(new Intent(fragment.context, LoginActivity.class));
    }
}
