/*
 * Confirm handler for the time picker: it formats the picked time into timeEdit and closes the
 * dialog.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.rey.material.app.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

class ConfirmTimePickerListener implements View.OnClickListener {
    /**
     * 时间选择器对话框的确定监听，将选中的时间填入时间编辑框
     */
    final TimePickerDialog dialog;

    final AddPrivateClockActivity activity;

    ConfirmTimePickerListener(AddPrivateClockActivity activity, TimePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The HH pattern gives a two-digit 24-hour value, so 9:05 PM shows as 21:05.
        activity.timeEdit.setText(dialog.getFormattedTime(new SimpleDateFormat("HH:mm", Locale.getDefault())));
        dialog.dismiss();
    }
}
