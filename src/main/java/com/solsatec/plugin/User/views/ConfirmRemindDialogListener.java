/*
 * Confirm handler for the save-reminder dialog: it closes the dialog and asks the activity to save
 * the clock with the text and date captured when the listener was built.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

import java.util.Date;

class ConfirmRemindDialogListener implements View.OnClickListener {
    /**
     * 保存提醒弹出框——确定按钮的监听
     */
    final SimpleDialog dialog;
    /**
     * Captured at construction and passed to saveClock unchanged, together with date.
     */
    final String dateText;
    final Date date;

    final AddPrivateClockActivity activity;

    ConfirmRemindDialogListener(AddPrivateClockActivity activity, SimpleDialog dialog, String dateText, Date date) {
        this.activity = activity;
        this.dialog = dialog;
        this.dateText = dateText;
        this.date = date;
    }


    @Override
    public void onClick(View view) {
        // The dialog is closed before saving starts, so it is already gone while saveClock runs.
        this.dialog.dismiss();//关闭保存提醒的弹出框
        activity.saveClock(this.dateText, this.date);//进行保存操作
    }
}
