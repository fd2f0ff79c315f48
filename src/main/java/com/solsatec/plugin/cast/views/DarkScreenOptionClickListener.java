/*
 * Handles the confirm tap of the light screen's choice dialog, using the id it was built with to
 * decide what to apply.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.R;

class DarkScreenOptionClickListener implements View.OnClickListener {

  final LightActivity activity;
  final int id;

  DarkScreenOptionClickListener(LightActivity activity, int id) {
    this.activity = activity;
    this.id = id;
  }

  @Override public void onClick(View v) {
    switch (id) {
      // Shows the option at the dialog's selected index and saves it; LightSetCallback puts back
      // the earlier text if that save fails.
      case R.id.rl_autoDarkScreenTime:
        activity.autoDarkTimeView.setText(
            (CharSequence) activity.lightService.getDarkScreenOptions().get(activity.dialog.getSelectedIndex()));
        activity.saveLightInfo();
        break;
    }
    // Runs for every id, including one with no case.
    activity.dialog.dismiss();
  }
}
