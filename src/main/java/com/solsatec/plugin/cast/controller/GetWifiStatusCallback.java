/*
 * Decodes the watch's Wi-Fi status reply into the name of the connected network, or null, for
 * callers of WifiController.getWifiStatus.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class GetWifiStatusCallback extends RequestCallback {

  final WifiController controller;
  final RequestCallback callback;

  GetWifiStatusCallback(WifiController controller, RequestCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  public void parseWifiStatus(String message) {
    LogUtil.logInfo("WifiController", "get wifi status success:" + message);
    try {
      JSONObject jsonobj = new JSONObject(message);
      int isOpen = jsonobj.getInt("isOpen");
      // An isOpen of 1 yields connectName; 0 or any other number yields onSuccess(null), so
      // callers must treat null as no network rather than as an error.
      if (isOpen == 1) {
        String connectName = jsonobj.getString("connectName");
        callback.onSuccess(connectName);
      } else {
        callback.onSuccess(null);
      }
    } catch (JSONException e) {
      LogUtil.logError("WifiController", "get wifi status success json fail:" + e.getMessage());
      callback.onFailure(null, 1006, "");
    }
  }

  @Override
  public void onFailure(Throwable throwable, int errorNo, String strMsg) {
    LogUtil.logError("WifiController", "get wifi status fail:errorNo=" + errorNo + " strMsg=" + strMsg);
    callback.onFailure(throwable, errorNo, strMsg);
  }

  @Override
  public void onSuccess(Object obj) {
    parseWifiStatus((String) obj);
  }
}
