/*
 * Cancel handler for the time picker: a click dismisses the dialog and leaves timeEdit unchanged.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.rey.material.app.TimePickerDialog;

class DismissTimePickerListener implements View.OnClickListener {
    /**
     * 取消并关闭对话框监听
     * 该类监听点击关闭按钮的事件
     */
    final TimePickerDialog dialog;

    final AddPrivateClockActivity activity;

    DismissTimePickerListener(AddPrivateClockActivity activity, TimePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
