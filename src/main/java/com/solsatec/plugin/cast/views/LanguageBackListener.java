/*
 * Title-bar handler for the language screen: the left button finishes the activity and the right
 * button does nothing.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class LanguageBackListener implements TitleBarListener {

  final LanguageActivity activity;

  LanguageBackListener(LanguageActivity activity) {
    this.activity = activity;
  }

  @Override public void onRightClick(View view) {
  }

  @Override public void onLeftClick(View view) {
    activity.finish();
  }
}
