/*
 * Dismisses the dialog it was built with when clicked, and leaves the activity open, unlike
 * FinishDialogClickListener.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class DismissDialogClickListener implements View.OnClickListener {
    final FileSendActivity activity;
    final SimpleDialog dialog;

    DismissDialogClickListener(FileSendActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
