/*
 * Receives the outcome of uploading missed calls, the last step of the CallStateListener chain,
 * and only logs it. A failure is not retried and the calls are not resent.
 */
package com.solsatec.plugin.cast.watch.utils;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class MissedCallUploadCallback extends RequestCallback {
   CallStateListener owner;

   MissedCallUploadCallback(CallStateListener owner) {
      this.owner = owner;
   }

   /**
    * The response text is not read; only success is logged.
    */
   public void handleSuccess(String response) {
      LogUtil.logInfo("CallListener", "send missed call success");
   }

   @Override
   public void onFailure(Throwable error, int errorNo, String message) {
      LogUtil.logError("CallListener", "send missed call fail: errorNo=" + errorNo + " errMsg=" + message);
   }

   @Override
   public void onSuccess(Object result) {
      this.handleSuccess((String)result);
   }
}
