/*
 * Handles the watch's reply to the start-update command sent by
 * WearUpdateController.startSystemUpdate, reporting success to the caller's callback or forwarding
 * the failure.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class SystemUpdateCallback extends RequestCallback {

  final WearUpdateController controller;
  final RequestCallback callback;

  SystemUpdateCallback(WearUpdateController controller, RequestCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  public void handleSystemUpdate(String message) {
    LogUtil.logInfo("WearUpdateController", "sendSystemUpdateCmd success:" + message);
    // The reply is only logged. Every successful reply yields the Integer 0, so the caller learns
    // nothing from its content.
    int result = 0;
    callback.onSuccess(result);
  }

  @Override
  public void onFailure(Throwable throwable, int errorNo, String errMsg) {
    LogUtil.logError("WearUpdateController", "sendSystemUpdateCmd error:errNo=" + errorNo
        + " errMsg=" + errMsg);
    callback.onFailure(throwable, errorNo, errMsg);
  }

  @Override
  public void onSuccess(Object obj) {
    handleSystemUpdate((String) obj);
  }
}
