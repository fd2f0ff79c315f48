package com.solsatec.plugin.cast.views;

import com.rey.material.widget.Slider;

class LightSliderListener implements com.rey.material.widget.Slider.OnPositionChangeListener {

  final LightActivity activity;

  LightSliderListener(LightActivity activity) {
    this.activity = activity;
  }

  /**
   * Only this single-argument callback saves; the six-argument one hands user moves to it.
   */
  public void onUserMoved(Slider slider) {
    activity.saveLightInfo();
  }

  @Override public void onPositionChanged(Slider slider, boolean fromUser, float oldPosition, float newPosition,
      int oldValue, int newValue) {
    if (fromUser) onUserMoved(slider);
  }
}
