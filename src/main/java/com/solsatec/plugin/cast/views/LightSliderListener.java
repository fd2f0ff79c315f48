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
  public void a(Slider slider) {
    activity.saveLightInfo();
  }

  @Override public void onPositionChanged(Slider slider, boolean b, float value, float pastValue, int b1,
      int b2) {
    if (b) a(slider);
  }
}
