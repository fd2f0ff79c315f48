/*
 * Search button of the location screen: passes the destination field's text, untrimmed and
 * possibly empty, to searchPoi.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class LocationSearchClickListener implements View.OnClickListener {

  final LocationActivity activity;

  LocationSearchClickListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    String destination = activity.endLocationInput.getText().toString();
    activity.searchPoi(destination);
  }
}
