/*
 * Closes the help screen when its back view is clicked.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class HelpBackClickListener implements View.OnClickListener {

    final HelpActivity activity;

    HelpBackClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
