package com.solsatec.plugin.User.views;

import android.view.View;

/**
* Stop dialog click listener
*/
class ShareClickListener implements View.OnClickListener {

    /** User fragment */
    final UserMainFragment fragment;

    /**
    * Default constructor
    * @param fragment user main
    */
    ShareClickListener(UserMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only shows the stop dialog. Neither the clicked view nor the login state is checked.
        fragment.showStopDialog();
    }
}
