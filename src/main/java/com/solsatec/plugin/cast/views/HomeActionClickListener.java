/*
 * Action button on the home screen: a user who is not logged in is sent to openPlugin, a logged-in
 * one gets the popup menu.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.AsuApplication;

class HomeActionClickListener implements View.OnClickListener {

  final HomeFragment fragment;

  HomeActionClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    if (!AsuApplication.getInstance().isLoggedIn()) {
      fragment.openPlugin();
      return;
    }
    fragment.showPopupMenu();
  }
}
