/*
 * Last step of activation: it receives the result of SendHelper.sendActivation and only logs it.
 * Neither outcome changes state or is retried.
 */
package com.solsatec.plugin.cast.watch.utils;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class SendActivationCallback extends RequestCallback {
   ActivationManager owner;

   SendActivationCallback(ActivationManager owner) {
      this.owner = owner;
   }

   /**
    * The response is logged as received, with no parsing.
    */
   public void handleSendSuccess(String response) {
      LogUtil.logInfo("ActivationInfoUtil", "sendActivation success:" + response);
   }

   @Override
   public void onFailure(Throwable error, int errorNo, String message) {
      LogUtil.logError("ActivationInfoUtil", "sendActivation error:errNo=" + errorNo + " errMsg=" + message);
   }

   @Override
   public void onSuccess(Object result) {
      this.handleSendSuccess((String)result);
   }
}
