/*
 * Click handler for a row in the search list. It finds the found device whose address matches the
 * clicked one and asks the search activity to connect to it, passing along the previously stored
 * device address.
 */
package com.solsatec.plugin.cast.views;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.solsatec.plugin.cast.watch.utils.BtDeviceStore;
import com.solsatec.util.LogUtil;

/**
 * 点击devices连接bt
 */
class BluetoothDeviceClickListener implements View.OnClickListener {

	final SearchActivity activity;
	final String clickAddress;
	
	BluetoothDeviceClickListener(SearchActivity activity, String clickAddress) {
		this.activity = activity;
		this.clickAddress = clickAddress;
	}
	
	@Override
	public void onClick(View v) {
		// selectedDevice is overwritten on every pass, so after the loop it holds the matched
		// device, or the last listed device when none matches; an empty list leaves it unchanged.
		for (int i = 0; i < activity.foundDevices.size(); i++) {
			BluetoothDevice device = (BluetoothDevice) activity.foundDevices.get(i);
			activity.selectedDevice = device;
			if (device.getAddress().equals(clickAddress)) {
				String oldBtAddress = BtDeviceStore.getInstance(activity).getDeviceAddress();
				LogUtil.logInfo("SearchActivity_zz", "connect bt name=" + device.getName() + 
						" address=" + device.getAddress() + " clickAddress=" + clickAddress + " oldBtAddress=" + oldBtAddress);
				activity.connectDevice(oldBtAddress, clickAddress, device);
				break;
			}
		}
	}
	
}
