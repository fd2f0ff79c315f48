/*
 * Empties the nickname input on the nickname and sex screen when its clear icon is clicked.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class NickNameClearListener implements View.OnClickListener{

    final NickNameAndSexActivity activity;

    NickNameClearListener(NickNameAndSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nicknameInput.setText(null);
    }
}
