/*
 * Opens the activity's avatar dialog when the save button is clicked; this click does not itself
 * save the nickname.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class NickNameSaveClickListener implements View.OnClickListener{

    final NickNameAndSexActivity activity;

    NickNameSaveClickListener(NickNameAndSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showHeaderDialog();
    }
}
