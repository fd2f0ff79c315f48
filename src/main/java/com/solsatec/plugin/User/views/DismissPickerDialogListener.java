/*
 * Cancel handler for the advance-reminder picker: a click dismisses the dialog and leaves
 * advanceEdit and its tag as they were.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class DismissPickerDialogListener implements View.OnClickListener {
    /**
     * 对于设置提前提醒选择器而言————取消按钮的监听
     * 实现取消监听，点击的时候，应该是关闭当前的选择器
     */
    final SimpleDialog dialog;

    final AddPrivateClockActivity activity;

    DismissPickerDialogListener(AddPrivateClockActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
