package com.solsatec.plugin.User.views;

import android.view.View;

/**
* Help click listener
*/
class HelpClickListener implements View.OnClickListener {

    /** User fragment */
    final UserMainFragment fragment;

    /**
    * Default constructor
    * @param fragment user main
    */
    HelpClickListener(UserMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens help with no login check, unlike the settings and data entries.
     */
    @Override
    public void onClick(View v) {
        // Open help page
        fragment.openHelp();
    }
}
