/*
 * Title-bar handler for the gesture screen: the left button finishes the activity and the right
 * button does nothing.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class GestureCloseListener implements TitleBarListener {

  final GestureActivity activity;

  GestureCloseListener(GestureActivity activity) {
    this.activity = activity;
  }

  @Override public void onRightClick(View view) {
  }

  @Override public void onLeftClick(View view) {
    activity.finish();
  }
}
