/*
 * Title-bar handler for the statistics chart screen. The left button closes the screen, and the
 * right button has no action.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class StatChartTitleListener implements TitleBarListener {
    final HealthyStatisticalChartActivity activity;

    StatChartTitleListener(HealthyStatisticalChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {
        //do nothing
    }

    @Override
    public void onLeftClick(View view) {
        activity.finish();
    }

}
