package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

/**
 * The channel text takes dialog.g() as its label and dialog.f() as its tag, then the dialog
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
        activity.channelText.setText(dialog.g());
        activity.channelText.setTag(dialog.f());
        dialog.dismiss();

    }
}
