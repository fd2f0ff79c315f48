/*
 * Connect entry on the home screen: logged-out users are sent to openPlugin and stop there;
 * logged-in users get the timestamp plugin opened through PluginManager2.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.AsuApplication;
import com.solsatec.plugin.PluginManager2;

class HomeConnectClickListener implements View.OnClickListener {

  final HomeFragment fragment;

  HomeConnectClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    if (!AsuApplication.getInstance().isLoggedIn()) {
      fragment.openPlugin();
      return;
    }
    PluginManager2.getInstance(fragment.getActivity()).openTimestamp();
  }
}
