/*
 * Click listener that closes the given SimpleDialog; it acts the same as CancelDialogListener.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class DismissDialogListener implements View.OnClickListener {

    final SimpleDialog dialog;
    final GroupDetailsActivity activity;

    DismissDialogListener(GroupDetailsActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
