package com.solsatec.plugin.User.views;

import android.view.View;

/**
* Save click listener
*/
class SaveClickListener implements View.OnClickListener {

    /** Bind activity */
    final PersonDataActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    SaveClickListener(PersonDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hands off straight to saveProfile and ignores the clicked view.
        activity.showHeaderDialog();
    }
}
