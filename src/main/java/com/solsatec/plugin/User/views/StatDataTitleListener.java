/*
 * Title-bar handler for the statistics data screen. The right button opens the chart screen on top
 * without closing this one, and the left button finishes this screen.
 */
package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class StatDataTitleListener implements TitleBarListener {
    final HealthyStatisticalDataActivity activity;

    StatDataTitleListener(HealthyStatisticalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(activity, HealthyStatisticalChartActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onLeftClick(View view) {
        activity.finish();
    }

}
