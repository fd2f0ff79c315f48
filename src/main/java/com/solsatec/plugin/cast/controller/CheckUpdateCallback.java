/*
 * Turns the watch's reply to an update-check command into a SoftWareUpdateInfo for the caller's
 * callback. WearUpdateController.checkSystemUpdate creates it, onSuccess hands the raw reply
 * string to parseUpdateInfo, and transport failures pass straight through onFailure unchanged.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.plugin.cast.watch.model.SoftWareUpdateInfo;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

class CheckUpdateCallback extends RequestCallback {

  final WearUpdateController controller;
  final RequestCallback callback;

  CheckUpdateCallback(WearUpdateController controller, RequestCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  /**
   * The reply must carry version, isUpdate and content. Malformed JSON or any missing key lands in
   * the catch, and the caller gets onFailure with code 1006, a null throwable and an empty
   * message.
   */
  public void parseUpdateInfo(String message) {
    LogUtil.logInfo("WearUpdateController", "sendCheckSystemUpdateCmd success:" + message);
    try {
      JSONObject jsonobj = new JSONObject(message);
      SoftWareUpdateInfo updateInfo = new SoftWareUpdateInfo();
      String version = jsonobj.getString("version");
      updateInfo.setVersion(version);
      int isUpdate = jsonobj.getInt("isUpdate");
      updateInfo.setIsUpdate(isUpdate);
      String content = jsonobj.getString("content");
      updateInfo.setContent(content);
      // This call sits inside the try, so an exception thrown by the caller's own success handler
      // is also caught and followed by an onFailure call.
      callback.onSuccess(updateInfo);
      LogUtil.logInfo("WearUpdateController", "version=" + version + " isUpdate=" + isUpdate
          + " content=" + content);
    } catch (Exception e) {
      LogUtil.logError("WearUpdateController", "get wear soft version success json fail："
          + e.getMessage());
      callback.onFailure(null, 1006, "");
    }
  }

  @Override
  public void onFailure(Throwable throwable, int errorNo, String errMsg) {
    LogUtil.logError("WearUpdateController", "sendCheckSystemUpdateCmd error:errNo=" + errorNo
        + " errMsg=" + errMsg);
    callback.onFailure(throwable, errorNo, errMsg);
  }

  @Override
  public void onSuccess(Object obj) {
    parseUpdateInfo((String) obj);
  }
}
