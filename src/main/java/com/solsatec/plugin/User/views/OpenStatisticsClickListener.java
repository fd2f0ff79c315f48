/*
 * Opens the health data statistics screen from the app screen when clicked. The app screen stays
 * open beneath it on the back stack.
 */
package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

class OpenStatisticsClickListener implements View.OnClickListener{

    final MyAppActivity activity;

    OpenStatisticsClickListener(MyAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //go to healthy data statistics activity
        activity.startActivity(new Intent(activity, HealthyStatisticalDataActivity.class));
    }
}
