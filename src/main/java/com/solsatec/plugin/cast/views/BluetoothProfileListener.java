/*
 * Receives a Bluetooth profile proxy and, for the headset profile only, hands the fragment's saved
 * device to connectDevice when that device is among those currently connected; other profiles are
 * only logged.
 */
package com.solsatec.plugin.cast.views;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.solsatec.util.LogUtil;

import java.util.List;

class BluetoothProfileListener implements BluetoothProfile.ServiceListener {

  final HomeFragment fragment;

  BluetoothProfileListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onServiceConnected(int profile, BluetoothProfile proxy) {
    LogUtil.logError("HomeFragment_zz", "--------------" + profile);
    if (BluetoothProfile.HEADSET == profile) {
      List<BluetoothDevice> devices = proxy.getConnectedDevices();
      for (BluetoothDevice device : devices) {
        LogUtil.logError("HomeFragment_zz",
            device.getName() + "--------------" + device.getAddress());
        // The loop stops at the first device whose address equals fragment.savedDeviceAddress, so
        // connectDevice runs at most once per callback; with no match, or a null saved address,
        // nothing happens.
        if (device.getAddress().equals(fragment.savedDeviceAddress)) {
          fragment.connectDevice(fragment.savedDeviceAddress, device.getAddress(), device);
          break;
        }
      }
    }
  }

  @Override public void onServiceDisconnected(int profile) {
  }
}
