/*
 * Click handler that reads the date chosen in a date picker, logs it and writes it as the label of
 * the button it was built with, then closes the dialog.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.widget.Button;
import com.solsatec.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

class CreateActiveDatePickListener implements View.OnClickListener {
    final CreateActiveActivity activity;
    final DatePickerDialog dialog;
    final View view;
    CreateActiveDatePickListener(CreateActiveActivity activity, DatePickerDialog dialog, View view) {
        this.activity = activity;
        this.dialog = dialog;
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        // The pattern gives a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens. The stored view must be the material Button, or the cast below throws.
        String date = dialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        LogUtil.logDebug("CreateActiveActivity", "select date:" + date);
        ((Button)view).setText(date);
        dialog.dismiss();
    }
}
