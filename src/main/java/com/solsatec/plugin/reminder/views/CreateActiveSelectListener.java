package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

/**
 * The channel view takes dialog.getSelectedValue() as its label and dialog.getSelectedIndex() as its tag, then the dialog
 * closes.
 */
class CreateActiveSelectListener implements View.OnClickListener {
    final CreateActiveActivity activity;
    final SimpleDialog dialog;
    CreateActiveSelectListener(CreateActiveActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        activity.channelView.setText(dialog.getSelectedValue());
        activity.channelView.setTag(dialog.getSelectedIndex());
        dialog.dismiss();

    }
}
