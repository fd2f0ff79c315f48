/*
 * Empties the phone field of the find-password screen when clicked, by setting its text to null.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class ClearPhoneClickListener implements View.OnClickListener {

    final FindPwdActivity activity;

    ClearPhoneClickListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneEdit.setText(null);
    }

}
