/*
 * When the date picker's confirm action is clicked, formats the picked date as yyyy-MM-dd in the
 * default locale, logs it, writes it into the day button passed in, and closes the dialog.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.widget.Button;
import com.solsatec.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

class DatePickerOkListener implements View.OnClickListener{

    final CreateReminderActivity activity;
    final DatePickerDialog dialog;
    final View view;
    DatePickerOkListener(CreateReminderActivity activity, DatePickerDialog dialog,View view)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = dialog.getFormattedDate(format);
        LogUtil.logInfo("CreateReminderActivity", "select date:" + date);
        // The target view must be the row's Button, since submit later reads this text and
        // compares it with the placeholder.
        Button button = (Button) view;
        button.setText(date);
        dialog.dismiss();
    }
}
