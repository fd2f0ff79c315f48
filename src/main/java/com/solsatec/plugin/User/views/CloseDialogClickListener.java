package com.solsatec.plugin.User.views;

import android.view.View;

/**
* Close dialog click listener
*/
class CloseDialogClickListener implements View.OnClickListener {

    /** Bind activity */
    final PersonDataActivity activity;

    /**
    * Default constructor
    * @param activity current activity
    */
    CloseDialogClickListener(PersonDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the popup without reading or applying any of its fields.
        activity.editDialog.dismiss();
    }
}
