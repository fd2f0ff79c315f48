/*
 * Click handler that passes the clicked button to the reminder activity's showTime, which opens
 * the time selection for that button.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

class CreateReminderTimeButtonListener implements View.OnClickListener {
    final CreateReminderActivity activity;

    CreateReminderTimeButtonListener(CreateReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTime(view);
    }
}
