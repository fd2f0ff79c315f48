package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.R;

/**
* Edit nickname click listener
*/
class NicknameEditClickListener implements View.OnClickListener {

    /** Bind activity */
    final PersonDataActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    NicknameEditClickListener(PersonDataActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses the llv_userName id, which ConfirmFieldClickListener matches to read the nickname
     * field. Keep the two in step.
     */
    @Override
    public void onClick(View v) {
        // Show popup dialog
        activity.showEditDialog(R.id.llv_userName, activity.getString(R.string
                .user_activity_person_data_update_nickname), activity.getString(R
                .string.action_ok), activity.getString(R.string.action_cancel), null,
                0, R.layout.user_name_update_dialog);
    }
}
