/*
 * Touch listener for the home screen that looks at nothing and returns false, so the touched view
 * still handles every event.
 */
package com.solsatec.plugin.cast.views;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchListener implements View.OnTouchListener {

  final HomeFragment fragment;

  HomeTouchListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onTouch(View view, MotionEvent motionEvent) {
    // never consume the touch event
    return false;
  }
}
