package com.solsatec.plugin.cast.views;

import android.content.Intent;
import android.view.View;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;

class HomeSettingClickListener implements View.OnClickListener {

  final HomeFragment fragment;

  HomeSettingClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    // HomeBroadcastReceiver sets isWatchConnected on BT_CONNECT and clears it on BT_DISCONNECT, so
    // settings open only between those two broadcasts.
    if (AsuApplication.isWatchConnected) {
      Intent intent = new Intent(fragment.getActivity(), CastSettingActivity.class);
      fragment.startActivity(intent);
    } else {
      CommonUtil.showToast(
          fragment.getResources().getString(R.string.msg_need_connect_bt_first));
    }
  }
}
