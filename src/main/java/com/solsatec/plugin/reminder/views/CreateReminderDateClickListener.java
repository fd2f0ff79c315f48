/*
 * Click handler that forwards the clicked view to the reminder activity's showDate, which then
 * handles the date selection.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

class CreateReminderDateClickListener implements View.OnClickListener {
    final CreateReminderActivity activity;

    CreateReminderDateClickListener(CreateReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDate(view);
    }
}
