/*
 * Starts the activation chain. startActivation creates a LocationHelper whose LocationCallback
 * submits the activation. Its result then comes back to queryWithCode, which reports through
 * SendHelper.
 */
package com.solsatec.plugin.cast.watch.utils;

import android.content.Context;

import com.solsatec.plugin.cast.watch.SendHelper;
import com.solsatec.service.LocationHelper;

public class ActivationManager {
   Context context;
   LocationHelper service;

   public ActivationManager(Context context) {
      this.context = context;
   }

   public void queryWithCode(String name, int code) {
      SendHelper.getInstance(this.context).sendActivation(name, code, new SendActivationCallback(this));
   }

   /**
    * The helper is kept in service so LocationCallback can stop it once a result arrives.
    */
   public void startActivation(String name, String number) {
      this.service = new LocationHelper(this.context, new LocationCallback(this, number, name));
   }
}
