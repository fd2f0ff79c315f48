/*
 * Confirm handler for the advance-reminder picker: it copies the dialog's chosen value into
 * advanceEdit, records the chosen index, then closes the dialog.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class ConfirmPickerListener implements View.OnClickListener {
    /**
     * 这个是设置提前提醒的选择器的确定按钮的监听
     * 实现点击监听，选择确定之后将结果填入编辑框，同时关闭选择器
     */
    final SimpleDialog dialog;

    final AddPrivateClockActivity activity;

    ConfirmPickerListener(AddPrivateClockActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.advanceEdit.setText(dialog.getSelectedValue());
        // The index goes into the view's tag, so the chosen position is kept next to the displayed
        // text.
        activity.advanceEdit.setTag(dialog.getSelectedIndex());
        // The value and index are both read before the dialog is dismissed.
        dialog.dismiss();
    }
}
