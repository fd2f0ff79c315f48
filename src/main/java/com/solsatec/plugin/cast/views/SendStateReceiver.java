/*
 * Reacts to three broadcast actions for FileSendActivity: "1062" confirms a send and finishes it,
 * connectivity changes update the wifiConnected flag, and "1064" reports an error while a send is
 * running. Follow-up work goes through the activity's handler as numbered messages.
 */
package com.solsatec.plugin.cast.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solsatec.AsuApplication;
import com.solsatec.R;

public class SendStateReceiver extends BroadcastReceiver {
    final FileSendActivity activity;

    public SendStateReceiver(FileSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // isSendConfirmed is set to true and the list is redrawn before afterSending runs.
        if ("1062".equals(action)) {// 发送成功
            AsuApplication.isSendConfirmed = true;
            activity.fileListAdapter.notifyDataSetChanged();
            activity.afterSending();
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {// wifi switch
            ConnectivityManager cManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the Wi-Fi network is checked. On disconnect the flag is cleared before message
            // 6 is posted, so the handler already sees wifiConnected as false.
            NetworkInfo info = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (!info.isConnected()) {// wifi is disconnected
                activity.wifiConnected = false;
                activity.handler.sendEmptyMessage(6);
            } else {
                activity.wifiConnected = true;
            }
        } else if ("1064".equals(action)) {// 发送失败
            // A failure broadcast outside a running send is ignored; errorMessage is filled before
            // message 3 is posted so it is ready when the handler runs.
            if (activity.sending) {
                activity.errorMessage = activity.resources.getString(R.string.cast_wifi_error);
                activity.handler.sendEmptyMessage(3);
            }
        }
    }
}
