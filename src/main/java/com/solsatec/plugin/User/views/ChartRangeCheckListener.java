/*
 * Turns a radio-button choice into a period load on the chart screen. The week, month and year
 * buttons call loadPeriod with 1, 2 and 3.
 */
package com.solsatec.plugin.User.views;

import android.widget.RadioGroup;

import com.solsatec.R;

class ChartRangeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final HealthyStatisticalChartActivity activity;

    ChartRangeCheckListener(HealthyStatisticalChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // A checked id that matches no case falls through the switch and loads nothing.
        switch (i) {
        case R.id.rd_week:
            activity.loadPeriod(1);
            break;
        case R.id.rd_month:
            activity.loadPeriod(2);
            break;
        case R.id.rd_year:
            activity.loadPeriod(3);
            break;
        }
    }
}
