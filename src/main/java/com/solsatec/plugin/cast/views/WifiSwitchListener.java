/*
 * Reacts to a user toggle of the Wi-Fi switch by updating the screen at once and then asking the
 * activity to switch Wi-Fi.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.rey.material.widget.Switch;
import com.rey.material.widget.Switch.OnCheckedChangeListener;

class WifiSwitchListener implements OnCheckedChangeListener {
    final WifiActivity activity;

    WifiSwitchListener(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(Switch switchView, boolean checked) {
        if (checked) {
            activity.tvMsg.setVisibility(View.GONE);
            activity.progressView.start();
        } else {
            activity.tvMsg.setVisibility(View.VISIBLE);
            activity.tvCurrentWifiName.setText("");
            activity.progressView.stop();
        }
        // pending records the requested state; WifiSwitchCallback flips the switch back if the
        // request fails.
        activity.pending = checked;
        activity.switchWifi(activity.pending);
    }
}
