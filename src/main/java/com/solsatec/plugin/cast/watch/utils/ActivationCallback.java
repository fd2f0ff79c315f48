/*
 * Third step of activation: it handles the result of submitting the activation data. Both outcomes
 * continue to ActivationManager.queryWithCode for the same name, with 1000 after success and 9999
 * after failure.
 */
package com.solsatec.plugin.cast.watch.utils;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.LogUtil;

class ActivationCallback extends AjaxCallBack {
   LocationCallback owner;

   ActivationCallback(LocationCallback owner) {
      this.owner = owner;
   }

   public void handleActivationSuccess(String response) {
      LogUtil.logInfo("ActivationInfoUtil", "activation success:" + response);
      // owner.owner is the ActivationManager; the name is the one passed to startActivation.
      this.owner.owner.queryWithCode(this.owner.name, 1000);
   }

   @Override
   public void onFailure(int errorNo, String message) {
      LogUtil.logError("ActivationInfoUtil", "activation error");
      // A failure still sends a query, so the activation chain always ends with one sendActivation
      // call.
      this.owner.owner.queryWithCode(this.owner.name, 9999);
   }

   @Override
   public void onSuccess(Object result) {
      this.handleActivationSuccess((String)result);
   }
}
