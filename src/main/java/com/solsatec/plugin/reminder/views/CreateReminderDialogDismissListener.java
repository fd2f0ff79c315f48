/*
 * Click handler that only closes the given SimpleDialog. No selection or typed text from the
 * dialog is copied to the reminder screen.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class CreateReminderDialogDismissListener implements View.OnClickListener {
    final CreateReminderActivity activity;
    final SimpleDialog dialog;

    CreateReminderDialogDismissListener(CreateReminderActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
