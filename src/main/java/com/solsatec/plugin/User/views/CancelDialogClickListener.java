package com.solsatec.plugin.User.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

/**
* Cancel dialog click listener
*/
class CancelDialogClickListener implements View.OnClickListener {

    /** Bind activity */
    final AddPrivateClockActivity activity;

    /** Bind dialog */
    final SimpleDialog dialog;

    /**
    * Default constructor
    * @param activity bind activity
    * @param dialog bind dialog
    */
    CancelDialogClickListener(AddPrivateClockActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog only. Cancelling changes nothing on the activity.
        dialog.dismiss();
    }
}
