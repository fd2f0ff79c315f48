/*
 * Click handler that closes the given date picker dialog without writing any picked date, unlike
 * the pick listener, which copies it to a button.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.rey.material.app.DatePickerDialog;

class CreateActiveDateDismissListener implements View.OnClickListener {
    final DatePickerDialog dialog;
    final CreateActiveActivity activity;
    CreateActiveDateDismissListener(CreateActiveActivity activity, DatePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
