/*
 * Forwards a click to the statistics activity's showDate method, passing along the view that was
 * clicked.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class ShowDateClickListener implements View.OnClickListener {

    final HealthyStatisticalDataActivity activity;

    ShowDateClickListener(HealthyStatisticalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDate(view);
    }

}
