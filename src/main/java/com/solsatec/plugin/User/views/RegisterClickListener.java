package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

/**
* Register click listener
*/
class RegisterClickListener implements View.OnClickListener {

    /** User fragment */
    final UserMainFragment fragment;

    /**
    * Default constructor
    * @param fragment user main
    */
    RegisterClickListener(UserMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens registration with no login check, so it works for guests too.
     */
    @Override
    public void onClick(View v) {
        // Open register page
        fragment.startActivity(new Intent(fragment.context, RegisterActivity.class));
    }
}
