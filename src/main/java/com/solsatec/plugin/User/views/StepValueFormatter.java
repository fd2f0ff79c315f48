/*
 * Labels chart values on the healthy-data fragment as a whole step count followed by the
 * fragment's localized step-unit string.
 */
package com.solsatec.plugin.User.views;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.solsatec.R;

class StepValueFormatter implements ValueFormatter {

    final HealthyDataFragment fragment;

    StepValueFormatter(HealthyDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int index, ViewPortHandler handler) {
        // The int cast truncates, so 1234.9 becomes 1234 before the unit is appended.
        int step = (int) value;
        return step + fragment.getString(R.string.user_fragment_healthy_data_step);
    }

}
