/*
 * Cancel handler for the date picker: a click only dismisses the dialog, and no field of the
 * activity is changed.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.rey.material.app.DatePickerDialog;

class DismissDatePickerListener implements View.OnClickListener {
    /**
     * 日期选择器的取消监听器
     * 实现 onclick方法关闭对话框
     */
    final DatePickerDialog dialog;

    final AddPrivateClockActivity activity;

    DismissDatePickerListener(AddPrivateClockActivity activity, DatePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();//取消并关闭对话框
    }

}
