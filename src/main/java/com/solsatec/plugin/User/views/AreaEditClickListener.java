package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.R;

/**
* Edit area click listener
*/
class AreaEditClickListener implements View.OnClickListener {

    /** Bind activity */
    final PersonDataActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    AreaEditClickListener(PersonDataActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses the llv_address id, which ConfirmFieldClickListener matches to copy the area field.
     * Keep the two in step.
     */
    @Override
    public void onClick(View v) {
        // Show popup dialog
        activity.showEditDialog(R.id.llv_address, activity.getString(R.string
                .user_activity_person_data_area), activity.getString(R.string
                .action_ok), activity.getString(R.string.action_cancel), null,
                0, R.layout.user_area_dialog);
    }
}
