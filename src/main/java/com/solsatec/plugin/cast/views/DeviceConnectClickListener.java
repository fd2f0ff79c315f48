/*
 * Confirms a device choice in a dialog: unpairs the given address and, if that reports success,
 * shows the connecting status and starts the watch message service for the device.
 */
package com.solsatec.plugin.cast.views;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.solsatec.R;
import com.solsatec.plugin.cast.watch.manager.WatchController;

class DeviceConnectClickListener implements View.OnClickListener {

  final HomeFragment fragment;
  final String address;
  final BluetoothDevice device;
  final com.rey.material.app.Dialog dialog;

  DeviceConnectClickListener(HomeFragment fragment, String address, BluetoothDevice device,
      com.rey.material.app.Dialog dialog) {
    this.fragment = fragment;
    this.address = address;
    this.device = device;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    // When unpairDevice returns false nothing is started, but the dialog is still closed below.
    if (fragment.unpairDevice(address)) {
      fragment.searchStatusView.setText(
          fragment.getString(R.string.text_search_fragment_connecting_status));
      WatchController.getInstance(fragment.getActivity()).startMessageService(device);
    }
    // Dismisses only a dialog that is showing, and skips it once the host activity is finishing.
    if (dialog.isShowing() && !fragment.getActivity().isFinishing()) {
      dialog.dismiss();
    }
  }
}
