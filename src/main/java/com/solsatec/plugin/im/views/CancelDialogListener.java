/*
 * Click listener that closes the given SimpleDialog and does nothing else.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class CancelDialogListener implements View.OnClickListener {

    final SimpleDialog simpleDialog;
    final GroupDetailsActivity activity;

    CancelDialogListener(GroupDetailsActivity activity, SimpleDialog simpleDialog) {
        this.activity = activity;
        this.simpleDialog = simpleDialog;
    }

    @Override
    public void onClick(View v) {
        simpleDialog.dismiss();
    }
}
