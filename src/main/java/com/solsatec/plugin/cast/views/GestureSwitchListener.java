/*
 * Forwards every checked-state change of the gesture switch to GestureActivity.setGesture, passing
 * the new state unchanged.
 */
package com.solsatec.plugin.cast.views;

import com.rey.material.widget.Switch;

class GestureSwitchListener implements com.rey.material.widget.Switch.OnCheckedChangeListener {

  final GestureActivity activity;

  GestureSwitchListener(GestureActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(Switch view, boolean isChecked) {
    activity.setGesture(isChecked);
  }
}
