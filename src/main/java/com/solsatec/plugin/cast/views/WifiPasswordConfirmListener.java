/*
 * Confirm button of the Wi-Fi password dialog.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.rey.material.widget.EditText;
import com.solsatec.R;

class WifiPasswordConfirmListener implements View.OnClickListener {
    final String ssid;
    final WifiActivity activity;

    WifiPasswordConfirmListener(WifiActivity activity, String ssid) {
        this.activity = activity;
        this.ssid = ssid;
    }

    @Override
    public void onClick(View view) {
        // The password is read from the dialog before it is dismissed; the connect request runs
        // with the ssid fixed at construction, and its result arrives later in
        // WifiConnectCallback.
        String pwd = ((EditText) activity.wifiDialog.findViewById(R.id.edit_wifi_pwd)).getText()
                .toString();
        activity.controller.connectWifi(ssid, pwd, new WifiConnectCallback(this));
        activity.wifiDialog.dismiss();
    }
}
