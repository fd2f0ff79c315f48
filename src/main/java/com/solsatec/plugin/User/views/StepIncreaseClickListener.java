/*
 * Moves the fragment's shared calendar forward one day, then refreshes. Calendar.add carries into
 * the next month, so January 31 becomes February 1.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import java.util.Calendar;

class StepIncreaseClickListener implements View.OnClickListener {

    final HealthyDataFragment fragment;

    StepIncreaseClickListener(HealthyDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.calendar.add(Calendar.DAY_OF_MONTH, 1);
        fragment.refreshDate();
    }

}
