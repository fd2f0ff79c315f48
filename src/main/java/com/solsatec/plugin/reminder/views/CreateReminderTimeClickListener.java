/*
 * Click handler that passes the clicked view to the reminder activity's showTime, which opens the
 * time selection for that view.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

class CreateReminderTimeClickListener implements View.OnClickListener {
    final CreateReminderActivity activity;

    CreateReminderTimeClickListener(CreateReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTime(view);
    }
}
