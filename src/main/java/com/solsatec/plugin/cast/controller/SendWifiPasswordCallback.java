/*
 * Handles the watch's reply after WifiController.connectWifi sends credentials. It extracts the
 * connected network name for the caller and forwards any send failure unchanged.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

class SendWifiPasswordCallback extends RequestCallback {

  final WifiController controller;
  final RequestCallback callback;

  SendWifiPasswordCallback(WifiController controller, RequestCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  public void parsePasswordResult(String message) {
    LogUtil.logInfo("WifiController", "send wifi password success:" + message);
    try {
      JSONObject jsonobj = new JSONObject(message);
      // Success requires a connectName key; a reply without it, or one that is not JSON, goes to
      // the catch and becomes onFailure code 1006 with a null throwable.
      String connectName = jsonobj.getString("connectName");
      callback.onSuccess(connectName);
    } catch (Exception e) {
      LogUtil.logError("WifiController", "send wifi password success back fail:" + e.getMessage());
      callback.onFailure(null, 1006, "");
    }
  }

  @Override
  public void onFailure(Throwable throwable, int errorNo, String errMsg) {
    LogUtil.logError("WifiController", "send wifi password fail:errorNo=" + errorNo + " errMsg="
        + errMsg);
    callback.onFailure(throwable, errorNo, errMsg);
  }

  @Override
  public void onSuccess(Object obj) {
    parsePasswordResult((String) obj);
  }
}
