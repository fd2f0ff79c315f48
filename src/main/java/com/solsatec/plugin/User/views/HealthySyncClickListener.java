/*
 * Forwards a click on the sync view to the healthy-data activity, which shows its sync dialog.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class HealthySyncClickListener implements View.OnClickListener {

    final HealthyDataActivity activity;

    HealthySyncClickListener(HealthyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSyncDialog();
    }

}
