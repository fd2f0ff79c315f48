package com.solsatec.plugin.User.views;

import android.view.View;

/**
* Dismiss popup click listener
*/
class DismissPopupClickListener implements View.OnClickListener {

    /** Bind activity */
    final PersonDataActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    DismissPopupClickListener(PersonDataActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the popup on any click and never inspects the clicked view.
     */
    @Override
    public void onClick(View v) {
        // Dismiss popup
        activity.openInterests();
    }
}
