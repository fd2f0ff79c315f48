/*
 * Handles the reply to turning the watch's Wi-Fi on or off, with open telling which was asked.
 * Success on open replaces the shared network list and refreshes the adapter, and success on close
 * shows a toast. Failure shows a toast and flips the switch back. Every path closes the progress
 * dialog and stops the progress view.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.rey.material.widget.Switch.OnCheckedChangeListener;
import com.solsatec.R;
import com.solsatec.plugin.cast.watch.model.WifiInfo;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

import java.util.List;

class WifiSwitchCallback extends RequestCallback {
    final boolean open;
    final WifiActivity activity;

    WifiSwitchCallback(WifiActivity activity, boolean open) {
        this.activity = activity;
        this.open = open;
    }

    @Override
    public void onFailure(Throwable throwable, int errorCode, String errorMessage) {
        CommonUtil.showToast(open ? activity.context
                    .getString(R.string.wifi_fragment_open_error) : activity.context
                    .getString(R.string.wifi_fragment_close_error));
        activity.wifiSwitch.setOnCheckedChangeListener((OnCheckedChangeListener) null);
        // The switch is flipped from its current state rather than set from open, with its
        // listener detached so that the revert sends no new request.
        activity.wifiSwitch.setChecked(!activity.wifiSwitch.isChecked());
        if (activity.wifiSwitch.isChecked()) {
            activity.tvMsg.setVisibility(View.GONE);
            activity.progressView.start();
        } else {
            activity.tvMsg.setVisibility(View.VISIBLE);
            activity.tvCurrentWifiName.setText("");
            activity.progressView.stop();
        }
        activity.wifiSwitch.setOnCheckedChangeListener(activity.switchListener);
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // This stop runs after either branch, so the progress view ends stopped even when the
        // switch was flipped back on.
        activity.progressView.stop();
    }

    @Override
    public void onSuccess(Object object) {
        // The unchecked cast requires a List of WifiInfo.
        onSwitchDone((List<WifiInfo>) object);
    }

    public void onSwitchDone(List<WifiInfo> result) {
        if (open) {
            // The shared list is cleared and refilled in place, keeping the object the adapter
            // reads, and then the adapter is told to redraw.
            activity.wifiInfos.clear();
            for (int i = 0; i < result.size(); i++) {
                activity.wifiInfos.add(result.get(i));
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            // open is false here, so the close-success text is always picked.
            CommonUtil.showToast(open ? activity.context
                    .getString(R.string.wifi_fragment_open_success) : activity.context
                    .getString(R.string.wifi_fragment_close_success));
        }
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.progressView.stop();
    }
}
