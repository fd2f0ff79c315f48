package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

/**
* Agreement click listener
*/
class AgreementClickListener implements View.OnClickListener {

    /** Bind activity */
    final RegisterActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    AgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Request code 1 tags the reply when AgreementActivity returns. The activity's result handling
     * must use the same value.
     */
    @Override
    public void onClick(View v) {
        // Open agreement page
        activity.startActivityForResult(new Intent(activity, AgreementActivity
                .class), 1);
    }
}
