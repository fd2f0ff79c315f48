/*
 * Empties the password field of the find-password screen on click, by setting its text to null.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class ClearPwdClickListener implements View.OnClickListener {

    final FindPwdActivity activity;

    ClearPwdClickListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pwdEdit.setText(null);
    }

}
