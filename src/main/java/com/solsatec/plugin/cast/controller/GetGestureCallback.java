/*
 * Converts the watch's gesture-setting reply into a Boolean for the caller. onSuccess passes the
 * raw string to parseGesture, and failures are logged and forwarded unchanged.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

class GetGestureCallback extends RequestCallback {
    final WearSettingController controller;
    final RequestCallback callback;

    GetGestureCallback(WearSettingController controller, RequestCallback callback) {
      this.controller = controller;
      this.callback = callback;
    }

    public void parseGesture(String message) {
      try {
        JSONObject jsonObj = new JSONObject(message);
        String strGesture = jsonObj.getString("gestureStatus");
        LogUtil.logInfo("WearSettingController", "gestureStatus=" + strGesture);
        // Only the exact string "1" gives true; "0", "" or any other value gives false.
        boolean boolGesture = strGesture.equals("1") == true ? true : false;
        callback.onSuccess(boolGesture);
      } catch (Exception e) {
        LogUtil.logError("WearSettingController", "get gesture json format error："
            + e.getMessage());
        callback.onFailure(null, 1006, "");
      }
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
      LogUtil.logError("WearSettingController", "get gesture error：errorNo=" + errorNo
          + " strMsg=" + strMsg);
      callback.onFailure(throwable, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object obj) {
      // The reply object is cast to String; any other type throws ClassCastException here, outside
      // parseGesture's try.
      parseGesture((String) obj);
    }
  }
