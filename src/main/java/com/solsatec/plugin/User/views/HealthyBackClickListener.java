/*
 * Closes the healthy-data screen when the back view is clicked, by finishing the activity.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class HealthyBackClickListener implements View.OnClickListener {

    final HealthyDataActivity activity;

    HealthyBackClickListener(HealthyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
