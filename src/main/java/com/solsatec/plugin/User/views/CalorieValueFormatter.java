/*
 * Labels the points of the statistics chart. Points at x-index 0 and 6 get an empty label, and
 * every other point shows its value as a whole number followed by "Cal".
 */
package com.solsatec.plugin.User.views;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

class CalorieValueFormatter implements ValueFormatter {

    final HealthyStatisticalChartActivity activity;

    CalorieValueFormatter(HealthyStatisticalChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataIndex, ViewPortHandler handler) {
        int index = entry.getXIndex();
        if (index == 0 || index == 6) {
            return "";//首尾两个点不显示数值
        } else {
            // The int cast truncates toward zero, so a value of 312.7 is shown as "312Cal".
            return (int) value + "Cal";
        }
    }

}
