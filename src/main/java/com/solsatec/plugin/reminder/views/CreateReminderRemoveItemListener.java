/*
 * Removes the row that holds the clicked view from the activity's times layout and lowers the
 * shared time counter by one.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

class CreateReminderRemoveItemListener implements View.OnClickListener {
    final CreateReminderActivity activity;

    CreateReminderRemoveItemListener(CreateReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's direct parent must be a child of timesLayout. The counter drops even
        // if that row was not found there.
        activity.timesLayout.removeView((View) view.getParent());
        activity.timeCount--;
    }
}
