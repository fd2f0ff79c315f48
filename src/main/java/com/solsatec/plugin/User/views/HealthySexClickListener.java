/*
 * Opens the sex screen and finishes the healthy-data screen. Pressing back from the new screen
 * therefore does not return here.
 */
package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

class HealthySexClickListener implements View.OnClickListener {

    final HealthyDataActivity activity;

    HealthySexClickListener(HealthyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SexActivity.class));
        activity.finish();
    }

}
