package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

/**
* Select sex click listener
*/
class SexSelectClickListener implements View.OnClickListener {

    /** Bind activity */
    final PersonDataActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    SexSelectClickListener(PersonDataActivity activity) {
        this.activity = activity;
    }

    /**
     * Started without a request code, so no result comes back here. SexActivity saves the choice
     * on each tap.
     */
    @Override
    public void onClick(View v) {
        // Open sex select page
        activity.startActivity(new Intent(activity, SexActivity.class));
    }
}
