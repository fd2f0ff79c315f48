/*
 * Moves the fragment's shared calendar back one day, then refreshes. Calendar.add rolls across
 * months, so March 1 becomes the last day of February.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import java.util.Calendar;

class StepDecreaseClickListener implements View.OnClickListener {

    final HealthyDataFragment fragment;

    StepDecreaseClickListener(HealthyDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.calendar.add(Calendar.DAY_OF_MONTH, -1);
        fragment.refreshDate();
    }

}
