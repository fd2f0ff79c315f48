/*
 * When the home popup closes, sets the fragment's window alpha back to 1.0f, fully opaque.
 */
package com.solsatec.plugin.cast.views;

import android.widget.PopupWindow;

class HomeDismissListener implements PopupWindow.OnDismissListener {

  final HomeFragment fragment;

  HomeDismissListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onDismiss() {
    fragment.setWindowAlpha(1.0f);
  }
}
