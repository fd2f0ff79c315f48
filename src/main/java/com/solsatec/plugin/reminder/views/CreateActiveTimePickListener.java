/*
 * Click handler that reads the time chosen in a time picker, logs it and writes it as the label of
 * the button it was built with, then closes the dialog.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.rey.material.app.TimePickerDialog;
import com.rey.material.widget.Button;
import com.solsatec.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

class CreateActiveTimePickListener implements View.OnClickListener {
    final CreateActiveActivity activity;
    final TimePickerDialog dialog;
    final View view;
    CreateActiveTimePickListener(CreateActiveActivity activity, TimePickerDialog dialog, View view) {
        this.activity = activity;
        this.dialog = dialog;
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        // The pattern gives a 24-hour time with two-digit hours and minutes. The stored view must
        // be the material Button, or the cast below throws.
        String time = dialog.getFormattedTime(new SimpleDateFormat("HH:mm", Locale.getDefault()));
        LogUtil.logDebug("CreateActiveActivity", "select time:" + time);
        ((Button)view).setText(time);
        dialog.dismiss();
    }
}
