/*
 * Forwards a click on the save view to the healthy-data activity, which then shows its stop
 * dialog.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class HealthySaveClickListener implements View.OnClickListener {

    final HealthyDataActivity activity;

    HealthySaveClickListener(HealthyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showStopDialog();
    }

}
