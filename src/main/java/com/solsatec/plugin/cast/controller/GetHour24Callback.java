/*
 * Reads the watch's is24Hour reply and reports a Boolean to the caller. It is created with a
 * WearSettingController and the caller's callback, logs each outcome and passes transport failures
 * through unchanged.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

class GetHour24Callback extends RequestCallback {

    final WearSettingController controller;
    final RequestCallback callback;

    GetHour24Callback(WearSettingController controller, RequestCallback callback) {
      this.controller = controller;
      this.callback = callback;
    }

    public void parseHour24(String message) {
      try {
        JSONObject jsonObj = new JSONObject(message);
        // A missing is24Hour key or malformed JSON jumps to the catch below, which reports code
        // 1006 with a null throwable and an empty message instead of a parsed value.
        String strHour24 = jsonObj.getString("is24Hour");
        LogUtil.logInfo("WearSettingController", "is24Hour=" + strHour24);
        boolean boolHour24 = strHour24.equals("1") == true ? false : true;
        callback.onSuccess(boolHour24);
      } catch (Exception e) {
        LogUtil.logError("WearSettingController", "get wear hour 24 json format error："
            + e.getMessage());
        callback.onFailure(null, 1006, "");
      }
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
      LogUtil.logError("WearSettingController", "get wear hour 24 error：errorNo" + errorNo
          + " strMsg=" + strMsg);
      callback.onFailure(throwable, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object obj) {
      parseHour24((String) obj);
    }
  }
