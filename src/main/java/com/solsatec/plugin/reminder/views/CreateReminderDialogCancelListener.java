/*
 * Click handler for a dialog's cancel button. It only closes the given SimpleDialog, so no
 * reminder field is changed.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class CreateReminderDialogCancelListener implements View.OnClickListener {
    final CreateReminderActivity activity;
    final SimpleDialog dialog;

    CreateReminderDialogCancelListener(CreateReminderActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
