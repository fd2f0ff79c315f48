/*
 * Confirm handler for the repeat picker: it writes the selected value into repeatEdit, stores the
 * selected index as that field's tag, and then dismisses the dialog.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class ConfirmSecondPickerListener implements View.OnClickListener {
    /**
     * 重复设置编辑框点击之后的确定按钮的监听
     * 点击之后，将选择的重复项赋予 repeatEdit；
     * 并关闭当前的选择器面板
     */
    final SimpleDialog dialog;

    final AddPrivateClockActivity activity;

    ConfirmSecondPickerListener(AddPrivateClockActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.repeatEdit.setText(dialog.getSelectedValue());
        // The tag keeps the numeric choice, while the text shows the label the user saw.
        activity.repeatEdit.setTag(dialog.getSelectedIndex());
        dialog.dismiss();
    }
}
