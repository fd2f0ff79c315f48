/*
 * Applies the watch's current Wi-Fi state when the status read returns: a non-null ssid turns the
 * switch on and shows that network, otherwise the off message is shown, and either way the
 * progress dialog closes.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.rey.material.widget.Switch.OnCheckedChangeListener;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class WifiStatusCallback extends RequestCallback {
    final WifiActivity activity;

    WifiStatusCallback(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        onWifiFetched((String) object);
    }

    @Override
    public void onFailure(Throwable throwable, int errorCode, String errorMessage) {
        CommonUtil.showToast(activity.context.getString(R.string.wifi_fragment_getting_error));
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    public void onWifiFetched(String result) {
        String ssid = result;
        if (null != ssid) {
            // A null ssid leaves pending as it was rather than clearing it.
            activity.pending = true;
        }
        // The listener is detached while the switch is set, so WifiSwitchListener does not send a
        // second switch request.
        activity.wifiSwitch.setOnCheckedChangeListener((OnCheckedChangeListener) null);
        activity.wifiSwitch.setChecked(activity.pending);
        if (activity.wifiSwitch.isChecked()) {
            activity.tvMsg.setVisibility(View.GONE);
            activity.progressView.start();
        } else {
            activity.tvMsg.setVisibility(View.VISIBLE);
            activity.tvCurrentWifiName.setText("");
            activity.progressView.stop();
        }
        activity.wifiSwitch.setOnCheckedChangeListener(activity.switchListener);
        // Example: "HomeNet" sets pending, checks the switch, hides the message, starts the
        // progress view, shows the name and calls switchWifi(true).
        if (activity.pending) {
            activity.tvCurrentWifiName.setText(ssid);
            activity.switchWifi(true);
        } else {
            activity.tvMsg.setText(activity.getString(R.string.wifi_fragment_wifi_msg));
        }
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
