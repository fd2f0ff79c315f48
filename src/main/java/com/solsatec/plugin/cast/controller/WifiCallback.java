/*
 * Handles the device's reply to turning Wi-Fi on or off for WifiController. The open flag passed
 * at construction decides how the reply is read and also labels the log lines.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.plugin.cast.watch.model.WifiInfo;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import java.util.List;

class WifiCallback extends RequestCallback {

    final RequestCallback callback;
    final boolean open;
    final WifiController controller;
    WifiCallback(WifiController controller,boolean open,RequestCallback callback){

        this.controller=controller;

        this.open=open;

        this.callback=callback;
    }
    public void handleSuccess(String data) {
        LogUtil.logInfo("WifiController",(this.open ? "open" : "close") + " wifi success:" + data);

        // Opening returns a JSON array, which is parsed into a WifiInfo list for the caller, and a
        // parse failure is reported as error 1006. Closing ignores the reply text and passes null.
        if (this.open) {
            try {
                List<WifiInfo> items = JsonUtil.parseArray(data, WifiInfo.class);

                this.callback.onSuccess(items);
            } catch (Exception e) {
                LogUtil.logError("WifiController", "set wifi success json fail");

                this.callback.onFailure(null, 1006, "");
            }
        } else {
            this.callback.onSuccess(null);
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        LogUtil.logError("WifiController", (this.open ? "open" : "close") + " wifi fail: errorNo=" + errorNo + " strMsg=" + strMsg);

        // Failures are forwarded unchanged whether Wi-Fi was being opened or closed.
        this.callback.onFailure(error, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object result) {
        String message= (String) result;
        handleSuccess(message);
    }
}
