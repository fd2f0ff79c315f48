/*
 * Opens the auto dark-screen choice dialog on the light screen, filled from the cast_dark_screen
 * string array.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.R;

class DarkScreenTimeClickListener implements View.OnClickListener {

  final LightActivity activity;

  DarkScreenTimeClickListener(LightActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    String[] darkScreenArray =
        activity.context.getResources().getStringArray(R.array.cast_dark_screen);
    // The id passed is the one DarkScreenOptionClickListener switches on, and selectedIndex,
    // changed by LightSetCallback only after a successful save, preselects the last confirmed
    // option.
    activity.showDialog(R.id.rl_autoDarkScreenTime,
        activity.context.getString(R.string.cast_auto_dark_screen_time),
        activity.context.getString(R.string.ok),
        activity.context.getString(R.string.cancel), darkScreenArray,
        activity.selectedIndex, 0);
  }
}
