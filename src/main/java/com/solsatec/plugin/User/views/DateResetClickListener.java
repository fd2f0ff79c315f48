/*
 * Sets the healthy-data fragment's shared calendar back to the current date and time, then asks
 * the fragment to refresh.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import java.util.Date;

class DateResetClickListener implements View.OnClickListener {

    final HealthyDataFragment fragment;

    DateResetClickListener(HealthyDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.calendar.setTime(new Date());
        // Runs after setTime, the same set-then-refresh order the step buttons use.
        fragment.refreshDate();
    }

}
