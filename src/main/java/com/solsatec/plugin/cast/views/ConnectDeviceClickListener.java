/*
 * Confirm-button handler that removes the bond for the given address. Only when that reports
 * success does it show a connecting progress dialog, start the watch message service for the
 * device and schedule a timeout message.
 */
package com.solsatec.plugin.cast.views;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.rey.material.app.Dialog;
import com.solsatec.R;
import com.solsatec.plugin.cast.watch.manager.WatchController;

/**
 * 校验地址后连接所选蓝牙设备
 */
class ConnectDeviceClickListener implements View.OnClickListener {

	final SearchActivity activity;
	final String address;
	final Dialog dialog;
	final BluetoothDevice device;
	ConnectDeviceClickListener(SearchActivity activity, String address, Dialog dialog, BluetoothDevice device) {
		this.activity = activity;
		this.address = address;
		this.dialog = dialog;
		this.device = device;
	}
	@Override
	public void onClick(View v) {
		boolean isGood = activity.removeBondByAddress(address);
		// The confirm dialog is closed whether or not removal succeeded; the finishing check keeps
		// it from dismissing a window whose activity is going away.
		if (dialog.isShowing() && !activity.isFinishing()) {
			dialog.dismiss();
		}
		
		//验证通过
		if (isGood) {
			activity.searchDialog = new ProgressDialog(activity);
			activity.searchDialog.setMessage(activity.getString(R.string.search_fragment_connect_ing));
			activity.searchDialog.show();
			WatchController.getInstance(activity).startMessageService(device);
			// Message 0 reaches timeoutHandler after 5000 ms (5 s) unless other code removes it
			// first.
			activity.timeoutHandler.sendEmptyMessageDelayed(0, 5000);
		}
	}
	
}
