/*
 * Click handler that closes the given SimpleDialog and does nothing else, so the reminder fields
 * keep their previous values.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class CreateReminderDismissListener implements View.OnClickListener {
    final SimpleDialog dialog;
    final CreateReminderActivity activity;
    CreateReminderDismissListener(CreateReminderActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
