/*
 * Reacts to connection broadcasts and system Bluetooth events for SearchActivity. Connection
 * actions update the static watch-connected flags on SearchActivity and AsuApplication, close the
 * activity's dialogs, and then either show a toast or finish the screen. During discovery,
 * wearable devices whose names are accepted are recorded once by address and shown through
 * addDevice. Bond-state changes close the connect dialog. A validation error clears the stored
 * device and unpairs the selected one.
 */
package com.solsatec.plugin.cast.views;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.cast.watch.utils.BtDeviceStore;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

/**
 * Class provding function <code>onReceive</code> to handle the Bluetooth
 * related system messages in {@link SearchActivity}.
 */
class SearchBluetoothReceiver extends BroadcastReceiver {

    final SearchActivity searchActivity;

    /**
     * Construct a {@link SearchBluetoothReceiver} with target
     * {@link SearchActivity}.
     *
     * @param activity The target {@link SearchActivity}
     */
    SearchBluetoothReceiver(SearchActivity activity) {
        searchActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("BT_CONNECT")) {
            LogUtil.logInfo("SearchActivity_zz", "bluetooth is connected");
            // Both flags are set together so that either holder reports the same state. A
            // successful connection also closes the search screen.
            SearchActivity.isWatchConnected = true;
            AsuApplication.isWatchConnected = true;
            searchActivity.dismissDialogs();
            searchActivity.finish();
        } else if (action.equals("BT_DISCONNECT")) {
            LogUtil.logInfo("SearchActivity_zz", "bluetooth is disconnected");
            // Unlike a connect, a disconnect leaves the screen open and only tells the user.
            SearchActivity.isWatchConnected = false;
            AsuApplication.isWatchConnected = false;
            searchActivity.dismissDialogs();
            CommonUtil.showToast(searchActivity.getString(R.string.main_activity_bt_disconnected));
        }
        else if (action.equals("BT_CONNECT_FAIL")) {
            // A failed connect leaves both connected flags as they were.
            LogUtil.logInfo("SearchActivity_zz", "Bluetooth is connected fail");
            searchActivity.dismissDialogs();
            CommonUtil.showToast(searchActivity.getString(R.string.main_activity_bt_fail));
        } else if (action.equals("1045")) {
            LogUtil.logInfo("SearchActivity_zz", "dial");
        } else if (action.equals("1021")) {
        } else if ("BT_CONNECT_TIMEOUT".equals(action)) {
            LogUtil.logInfo("SearchActivity_zz", "bluetooth connect timeout");
            CommonUtil.showToast(searchActivity.getString(R.string.main_activity_bt_connect_timeout));
            searchActivity.dismissDialogs();
        } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {

            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            BluetoothClass bc = device.getBluetoothClass();
            int deviceClass = bc.getMajorDeviceClass();
            // Only devices of major class WEARABLE go further; any other device is only logged.
            if (deviceClass == BluetoothClass.Device.Major.WEARABLE) {
                // Devices reported after discovery has stopped are ignored.
                if (searchActivity.bluetoothAdapter.isDiscovering()) {
                    String name = device.getName();
                    // isEmpty is tested before name.equals, so a device without a name is dropped
                    // instead of reaching equals on null. The address check stops a device
                    // reported twice in one scan from being listed twice.
                    if (!searchActivity.foundAddresses.contains(device.getAddress()) && !TextUtils.isEmpty(device
                            .getName())
                            && (name.equals("Cast One C1")
                        || name.endsWith("'s Cast One C1") || name.equals("QCOM-BTD"))) {
                        if (!searchActivity.foundAddresses.contains(device.getAddress())) {
                            // foundDevices and foundAddresses are appended together, so the same
                            // index refers to the same device in both.
                            searchActivity.foundDevices.add(device);
                            searchActivity.foundAddresses.add(device.getAddress());
                            LogUtil.logInfo("SearchActivity_zz", "search bt name=" + device.getName() + " address=" + device
                                    .getAddress());
                            searchActivity.addDevice(device.getName(), device.getAddress());
                        }
                    }
                }
            } else {
                LogUtil.logInfo("SearchActivity_zz", "not wearable bt name =" + device.getName());
            }
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {// 配对状态改变

            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);// 取得已经发生绑定的蓝牙

            switch (device.getBondState()) {
                case BluetoothDevice.BOND_BONDING:
                    LogUtil.logInfo("SearchActivity_zz", "正在与" + device.getName() + "__" + device.getAddress() + "配对");
                    break;
                case BluetoothDevice.BOND_BONDED:
                    LogUtil.logInfo("SearchActivity_zz", "与" + device.getName() + "__" + device.getAddress() + "完成配对");
                    // A finished pairing closes the connect dialog if it is open; BOND_BONDING
                    // only logs.
                    if (searchActivity.connectDialog.isShowing()) {
                        searchActivity.connectDialog.dismiss();
                    }
                    break;
                case BluetoothDevice.BOND_NONE:
                    LogUtil.logInfo("SearchActivity_zz", "取消与" + device.getName() + "__" + device.getAddress() + "配对");
                    // A cancelled pairing closes the connect dialog in the same way as a finished
                    // one.
                    if (searchActivity.connectDialog.isShowing()) {
                        searchActivity.connectDialog.dismiss();
                    }
                    break;
            }
        } else if ("BLUETOOTH_VALICATION_ERROR".equals(action)) {
            searchActivity.dismissDialogs();
            // With no selected device there is nothing to unpair, so only the dialogs close and
            // the toast shows.
            if (searchActivity.selectedDevice != null) {
                // The stored device record is overwritten before the bond is removed using the
                // selected device's address.
                BtDeviceStore.getInstance(searchActivity).saveDevice("", "");
                searchActivity.removeBondByAddress(searchActivity.selectedDevice.getAddress());
            }
            CommonUtil.showToast(context.getString(R.string.bt_valication_error_tip));
        }
    }
}
