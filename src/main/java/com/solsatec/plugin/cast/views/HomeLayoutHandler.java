/*
 * Drives the home layout by message code: codes 0 to 3 move homeLayout and set the fragment's
 * hidden and refresh flags, and code 4 is a self-repeating one-second tick.
 */
package com.solsatec.plugin.cast.views;

import android.os.Handler;
import android.os.Message;

class HomeLayoutHandler extends Handler {

  final HomeFragment fragment;

  HomeLayoutHandler(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 0:
        // View.layout takes left, top, right, bottom: with tempIndex 200 the top becomes -200,
        // shifting the layout up, and the bottom follows firstLayout's height.
        fragment.homeLayout.layout(fragment.tempPower, 0 - fragment.tempIndex, fragment.tempDial,
            fragment.firstLayout.getHeight());
        fragment.wasHidden = true;
        fragment.pendingHidden = true;
        fragment.autoRefresh = false;
        fragment.animateTranslate(fragment.secondLayout, -3, 300);
        fragment.animateTranslate(fragment.thirdLayout, -2, 500);
        fragment.animateTranslate(fragment.fourthLayout, -1, 800);
        break;
      case 1:
        // Puts the top back at 0 and reverses all three flags set in case 0.
        fragment.homeLayout.layout(fragment.tempPower, 0, fragment.tempDial,
            fragment.homeLayout.getHeight());
        fragment.wasHidden = false;
        fragment.pendingHidden = false;
        fragment.autoRefresh = true;
        break;
      case 2:
        // Same move as case 0, but no flag or animation changes.
        fragment.homeLayout.layout(fragment.tempPower, 0 - fragment.tempIndex, fragment.tempDial,
            fragment.firstLayout.getHeight());
        break;
      case 3:
        fragment.homeLayout.layout(fragment.tempPower, 0, fragment.tempDial,
            fragment.homeLayout.getHeight());
        // Marks hiding as pending with the layout at top 0; wasHidden keeps its value.
        fragment.pendingHidden = true;
        fragment.autoRefresh = false;
        break;
      case 4:
        if (fragment.connected) {
          fragment.updateConnectTime();
          // Reposts code 4 through fragment.handler every 1000 ms while connected; the first tick
          // that finds connected false ends the chain.
          fragment.handler.sendEmptyMessageDelayed(4, 1000);
        }
        break;
    }
  }
}
