/*
 * Turns broadcast intent actions into home-screen updates. Connection actions set the shared
 * isWatchConnected flags, call onConnected or onDisconnected and show a toast; the numeric actions
 * hand their extras to handleCastMessage with the same number as an int code. The branches are
 * tried in order and at most one runs, so an action that matches none of them has no effect.
 */
package com.solsatec.plugin.cast.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

class HomeBroadcastReceiver extends BroadcastReceiver {

  final HomeFragment fragment;

  HomeBroadcastReceiver(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onReceive(Context context, Intent intent) {
    final String action = intent.getAction();
    if (action.equals("BT_CONNECT")) {
      LogUtil.logInfo("HomeFragment_zz", "bluetooth is connected");
      // In this receiver both isWatchConnected flags are set here and cleared only on
      // BT_DISCONNECT; HomeSettingClickListener reads isWatchConnected.
      HomeFragment.isWatchConnected = true;
      AsuApplication.isWatchConnected = true;
      fragment.onConnected();
      CommonUtil.showToast(fragment.getString(R.string.main_activity_bt_connected));
    } else if (action.equals("BT_CONNECTING")) {
      LogUtil.logInfo("HomeFragment_zz", "bt is connecting");
      // While connecting only the status text changes; the flags keep their values and no toast is
      // shown.
      fragment.searchStatusView.setText(
          fragment.getString(R.string.text_search_fragment_connecting_status));
    } else if (action.equals("BT_DISCONNECT")) {
      LogUtil.logInfo("HomeFragment_zz", "bluetooth is disconnected");
      HomeFragment.isWatchConnected = false;
      AsuApplication.isWatchConnected = false;
      fragment.onDisconnected();
      CommonUtil.showToast(fragment.getString(R.string.main_activity_bt_disconnected));
    } else if (action.equals("BT_CONNECT_FAIL")) {
      // A failed connect, like a timeout, calls onDisconnected but leaves both isWatchConnected
      // flags as they were.
      LogUtil.logInfo("HomeFragment_zz", "Bluetooth is connected fail");
      CommonUtil.showToast(fragment.getString(R.string.main_activity_bt_fail));
      fragment.onDisconnected();
    } else if (action.equals("1045")) {
      LogUtil.logInfo("HomeFragment_zz", "dial");
      Bundle bundle = intent.getExtras();
      // The int code repeats the action string, as in the 1063 and 1064 branches below.
      fragment.handleCastMessage(bundle, 1045);
    } else if (action.equals("1021")) {
      // nothing to do for this action
    } else if ("BT_CONNECT_TIMEOUT".equals(action)) {
      LogUtil.logInfo("HomeFragment_zz", "bluetooth connect timeout");
      // Handled like BT_CONNECT_FAIL except for the toast text.
      fragment.onDisconnected();
      CommonUtil.showToast(fragment.getString(R.string.main_activity_bt_connect_timeout));
    } else if ("1063".equals(action)) {
      fragment.handleCastMessage(intent.getExtras(), 1063);
    } else if ("1064".equals(action)) {
      fragment.handleCastMessage(intent.getExtras(), 1064);
    } else if ("BLUETOOTH_VALICATION_ERROR".equals(action)) {
      // Reads the string through the receiver's context rather than the fragment, and changes no
      // state.
      CommonUtil.showToast(context.getString(R.string.bt_valication_error_tip));
    }
  }
}
