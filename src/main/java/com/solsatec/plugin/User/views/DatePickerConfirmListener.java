/*
 * Applies the year and month chosen on two wheels. It closes the dialog, shows the choice on the
 * statistics screen and then loads that month.
 */
package com.solsatec.plugin.User.views;

import android.app.Dialog;
import android.view.View;

import com.solsatec.plugin.User.views.wedgets.WheelView;

class DatePickerConfirmListener implements View.OnClickListener {

    final HealthyStatisticalDataActivity activity;

    final Dialog dialog;

    final WheelView yearWheel;

    final WheelView monthWheel;

    DatePickerConfirmListener(HealthyStatisticalDataActivity activity, Dialog dialog,
            WheelView yearWheel, WheelView monthWheel) {
        this.activity = activity;
        this.dialog = dialog;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
        // The data manager maps the year wheel's index to a year string. Integer.valueOf throws
        // NumberFormatException if that string is not a number.
        String year = activity.dataManager.getYear(yearWheel.getCurrentItem());
        final int yearValue = Integer.valueOf(year);
        // Wheel indices start at 0, so index 0 is month 1 and index 11 is month 12.
        final int month = monthWheel.getCurrentItem() + 1;
        activity.yearText.setText(year);
        activity.monthValueText.setText(month + "");
        activity.loadMonth(yearValue, month);
    }

}
