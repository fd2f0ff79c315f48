/*
 * Cancel handler for the save-reminder dialog: it only dismisses the dialog, so saveClock is never
 * called.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class DismissSimpleDialogListener implements View.OnClickListener {
    /**
     * 取消保存提醒的弹出框
     */
    final SimpleDialog dialog;

    final AddPrivateClockActivity activity;

    DismissSimpleDialogListener(AddPrivateClockActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
