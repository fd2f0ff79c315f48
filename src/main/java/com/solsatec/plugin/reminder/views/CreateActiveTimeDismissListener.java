/*
 * Click handler that closes the given time picker dialog without writing any picked time, unlike
 * the pick listener, which copies it to a button.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.rey.material.app.TimePickerDialog;

class CreateActiveTimeDismissListener implements View.OnClickListener {
    final TimePickerDialog dialog;
    final CreateActiveActivity activity;
    CreateActiveTimeDismissListener(CreateActiveActivity activity, TimePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
