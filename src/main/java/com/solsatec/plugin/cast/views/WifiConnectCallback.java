/*
 * Reports the outcome of a watch Wi-Fi connect request started by WifiPasswordConfirmListener,
 * reaching the activity through that listener.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class WifiConnectCallback extends RequestCallback {
    final WifiPasswordConfirmListener confirmListener;

    WifiConnectCallback(WifiPasswordConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        // The result must be a String.
        onConnected((String) object);
    }

    @Override
    public void onFailure(Throwable throwable, int errorCode, String errorMessage) {
        // 102701: wrong password, 1002: timeout
        if (errorCode == 102701) {
            CommonUtil.showToast(confirmListener.activity.context
                    .getString(R.string.wifi_fragment_connect_wifi_pwd_error));
        } else if (errorCode == 1002) {
            CommonUtil.showToast(confirmListener.activity.context
                    .getString(R.string.wifi_fragment_connect_wifi_pwd_timeout));
        } else {
            CommonUtil.showToast(confirmListener.activity.context
                    .getString(R.string.wifi_fragment_connect_wifi_error));
        }
    }

    /**
     * The returned ssid replaces the network name on screen and is appended to the toast text; for
     * example "HomeNet" follows the already-connected message.
     */
    public void onConnected(String ssid) {
        confirmListener.activity.tvCurrentWifiName.setText(ssid);
        CommonUtil.showToast(confirmListener.activity.context
                .getString(R.string.wifi_fragment_already_connect_wifi) + ssid);
    }
}
