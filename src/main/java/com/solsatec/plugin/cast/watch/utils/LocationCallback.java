/*
 * Second step of activation: it receives the location result started by
 * ActivationManager.startActivation. On success it stops the location helper and submits the
 * activation, with user, time, app version and location, through ActivationRequest, and
 * ActivationCallback takes the reply. On failure it stops the helper and goes straight to
 * queryWithCode with 9999.
 */
package com.solsatec.plugin.cast.watch.utils;

import com.solsatec.AsuApplication;
import com.solsatec.plugin.cast.remote.ActivationRequest;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.DateUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import java.util.List;

class LocationCallback extends RequestCallback {
   String name;
   String number;
   ActivationManager owner;

   LocationCallback(ActivationManager owner, String number, String name) {
      this.owner = owner;
      this.number = number;
      this.name = name;
   }

   /**
    * The list must hold at least three entries, and indexes 0, 1 and 2 are passed as separate
    * arguments. A shorter list throws IndexOutOfBoundsException before anything is submitted.
    */
   public void onLocated(List<String> locationInfo) {
      LogUtil.logInfo("ActivationInfoUtil", "AMapLocationManager success");
      ActivationRequest request = new ActivationRequest(this.owner.context);
      String dateTime = DateUtil.getCurrentDateTime();
      String versionName = CommonUtil.getAppVersionName(this.owner.context);
      // This uses owner.service, which startActivation assigns only after the LocationHelper
      // constructor returns, so a result must arrive after that point.
      this.owner.service.stop();
      request.submitActivation(AsuApplication.getInstance().getUserId(), 
    		  dateTime, versionName, locationInfo.get(0), AsuApplication.getInstance().getUserName(), locationInfo.get(1), locationInfo.get(2), this.number, new ActivationCallback(this));
   }

   @Override
   public void onFailure(Throwable error, int errorNo, String message) {
      LogUtil.logError("ActivationInfoUtil", "AMapLocationManager error:errNo=" + errorNo + " errMsg=" + message);
      this.owner.service.stop();
      this.owner.queryWithCode(this.name, 9999);
   }

   @Override
   public void onSuccess(Object result) {
      this.onLocated((List)result);
   }
}
