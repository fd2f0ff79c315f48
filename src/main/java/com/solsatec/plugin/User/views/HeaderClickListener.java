package com.solsatec.plugin.User.views;

import android.view.View;

/**
* Avatar click listener: opens the dialog that picks a new avatar
*/
class HeaderClickListener implements View.OnClickListener {

    /** Bind activity */
    final PersonDataActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    HeaderClickListener(PersonDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the avatar dialog and ignores the clicked view.
        activity.showHeaderDialog();
    }
}
