/*
 * Acknowledges a 12/24-hour setting write on the watch. The reply content is ignored and the
 * caller receives an empty string on success, while failures keep their original throwable, code
 * and message.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class SetHour24Callback extends RequestCallback {
    final WearSettingController controller;
    final RequestCallback callback;

    SetHour24Callback(WearSettingController controller, RequestCallback callback) {
      this.controller = controller;
      this.callback = callback;
    }

    public void handleSetHour24(String message) {
      LogUtil.logInfo("WearSettingController", "setCastHour24 success");
      // Only the arrival of a reply counts as success; its text is not parsed or checked.
      callback.onSuccess("");
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
      LogUtil.logError("WearSettingController", "get wear hour 24 error：errorNo" + errorNo
          + " strMsg=" + strMsg);
      callback.onFailure(throwable, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object obj) {
      handleSetHour24((String) obj);
    }
  }
