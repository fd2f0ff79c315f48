/*
 * Back button of the location screen: finishes LocationActivity when tapped.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class LocationBackListener implements View.OnClickListener {

  final LocationActivity activity;

  LocationBackListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.finish();
  }
}
