/*
 * Click handler that only closes the given SimpleDialog. No selection or typed text from the
 * dialog is copied to the screen.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class CreateActiveDialogDismissListener implements View.OnClickListener {
    final CreateActiveActivity activity;
    final SimpleDialog dialog;

    CreateActiveDialogDismissListener(CreateActiveActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
