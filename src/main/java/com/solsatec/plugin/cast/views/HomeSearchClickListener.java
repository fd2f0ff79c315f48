/*
 * Search button on the home screen whose action depends on the current status text: it opens
 * SearchActivity, stops a connection, or does nothing.
 */
package com.solsatec.plugin.cast.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.cast.watch.manager.WatchController;

class HomeSearchClickListener implements View.OnClickListener {

  final HomeFragment fragment;

  HomeSearchClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    if (!AsuApplication.getInstance().isLoggedIn()) {
      fragment.openPlugin();
      return;
    }

    // An empty status, or the connecting text that DeviceConnectClickListener and
    // HomeBroadcastReceiver set, makes the tap a no-op, so it cannot stop a connection attempt.
    if (TextUtils.isEmpty(fragment.searchStatusView.getText()) || fragment.searchStatusView.getText()
        .toString()
        .equals(fragment.getString(R.string.text_search_fragment_connecting_status))) {
      return;
    }

    // Two literal labels and two string resources mark the states that open the search screen; any
    // other non-empty text falls to stopConnect.
    if (fragment.searchStatusView.getText().toString().equals("搜索") ||
        fragment.searchStatusView.getText().toString().equals("Search") ||
        fragment.searchStatusView.getText()
            .toString()
            .equals(fragment.getResources().getString(R.string.text_search_fragment_connect_status))
        || fragment.searchStatusView.getText()
        .toString()
        .equals(fragment.getResources()
            .getString(R.string.text_search_fragment_not_connect_status))) {
      Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
      fragment.startActivity(intent);
    } else {
      WatchController.getInstance(fragment.getActivity()).stopConnect();
    }
  }
}
