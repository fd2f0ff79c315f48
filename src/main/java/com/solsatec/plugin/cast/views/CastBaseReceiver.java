/*
 * Reacts to Bluetooth link broadcasts for the activity it was built with. Connect and connecting
 * events are only logged, while a disconnect or a failed connection also finishes that activity.
 */
package com.solsatec.plugin.cast.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsatec.util.LogUtil;

class CastBaseReceiver extends BroadcastReceiver {
    final BluetoothBaseActivity activity;

    CastBaseReceiver(BluetoothBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions are matched by exact string, and any action other than these four is ignored.
        if (action.equals("BT_CONNECT")) {
            LogUtil.logInfo("CastBaseActivity", "bluetooth is connected");
        } else if (action.equals("BT_CONNECTING")) {
            LogUtil.logInfo("CastBaseActivity", "bt is connecting");
        } else if (action.equals("BT_DISCONNECT")) {
            LogUtil.logInfo("CastBaseActivity", "bluetooth is disconnected");
            activity.finish();
        } else if (action.equals("BT_CONNECT_FAIL")) {
            LogUtil.logInfo("CastBaseActivity", "Bluetooth is connected fail");
            activity.finish();
        }
    }
}
