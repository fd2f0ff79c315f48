/*
 * Closes the given date picker dialog when its cancel action is clicked, leaving the target
 * button's text as it was.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.rey.material.app.DatePickerDialog;

class DatePickerCancelListener implements View.OnClickListener {
    final CreateReminderActivity activity;
    final DatePickerDialog dialog;
    DatePickerCancelListener(CreateReminderActivity activity, DatePickerDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
