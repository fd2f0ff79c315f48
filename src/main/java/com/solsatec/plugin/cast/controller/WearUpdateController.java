/*
 * Sends system-update commands to the watch through the SendHelper singleton and wraps each caller
 * callback in a parser for that command's reply.
 */
package com.solsatec.plugin.cast.controller;

import android.content.Context;

import com.solsatec.plugin.cast.watch.SendHelper;
import com.solsatec.plugin.cast.watch.model.SoftWareUpdateInfo;
import com.solsatec.util.RequestCallback;

public class WearUpdateController {
  private Context context;

  public WearUpdateController(Context context) {
    this.context = context;
  }

  /**
   * 开始系统升级
   */
  public void startSystemUpdate(RequestCallback<Integer> callback) {
    // This is the same command as the check below; actionType 1 starts the update, while
    // actionType 0 only asks whether an update is available.
    SendHelper.getInstance(context).sendSystemUpdateCmd(10000, "{\"actionType\":1}",
        new SystemUpdateCallback(this, callback));
  }

  /**
   * 手表检测是否有系统升级
   */
  public void checkSystemUpdate(RequestCallback<SoftWareUpdateInfo> callback) {
    SendHelper.getInstance(context).sendSystemUpdateCmd(10000, "{\"actionType\":0}",
        new CheckUpdateCallback(this, callback));
  }
}
