package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

/**
 * The channel text takes dialog.getSelectedValue() as its label and dialog.getSelectedIndex() as its tag, then the dialog
 * closes.
 */
class CreateReminderSelectListener implements View.OnClickListener {
    final CreateReminderActivity activity;
    final SimpleDialog dialog;
    CreateReminderSelectListener(CreateReminderActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        activity.channelText.setText(dialog.getSelectedValue());
        activity.channelText.setTag(dialog.getSelectedIndex());
        dialog.dismiss();

    }
}
