/*
 * Save button handler that hands the whole form to the reminder activity's submit method and does
 * no checks itself.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

class CreateReminderSaveListener implements View.OnClickListener {
    final CreateReminderActivity activity;
    CreateReminderSaveListener(CreateReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
