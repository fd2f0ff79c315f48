/*
 * Saves the light settings through LightActivity.saveLightInfo whenever the attached view is
 * tapped.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class LightModeClickListener implements View.OnClickListener {

  final LightActivity activity;

  LightModeClickListener(LightActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.saveLightInfo();
  }
}
