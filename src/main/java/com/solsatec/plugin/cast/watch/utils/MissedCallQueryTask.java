/*
 * Runs after a ringing call ends. It reads missed calls through MissedCallUtil and joins their
 * numbers into one comma-separated string. It then asks PhoneBelongRequest where the numbers come
 * from, and NumberLocationCallback takes the answer. A null or empty list stops the chain with a
 * log line only.
 */
package com.solsatec.plugin.cast.watch.utils;

import com.solsatec.plugin.cast.remote.PhoneBelongRequest;
import com.solsatec.plugin.cast.watch.model.MissCalledInfo;
import com.solsatec.util.LogUtil;

import java.util.List;

class MissedCallQueryTask implements Runnable {
   CallStateListener listener;

   MissedCallQueryTask(CallStateListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      MissedCallUtil missedCallUtil = MissedCallUtil.getInstance(this.listener.context);
      List calls = missedCallUtil.getMissedCalls();
      if (calls == null) {
         LogUtil.logInfo("CallListener", "get missed call form db is null");
      } else if (calls.size() == 0) {
         LogUtil.logInfo("CallListener", "get missed call form db is 0");
      } else {
         String phones = "";

         // Commas go only between numbers: [A, B, C] becomes "A,B,C".
         for(int index = 0; index < calls.size(); ++index) {
            MissCalledInfo info = (MissCalledInfo)calls.get(index);
            if (calls.size() - 1 == index) {
               phones = phones + info.getPhone();
            } else {
               phones = phones + info.getPhone() + ",";
            }
         }

         PhoneBelongRequest request = new PhoneBelongRequest(this.listener.context);
         // The same list object goes to the callback, which fills in positions and uploads it.
         request.queryBelong(phones, new NumberLocationCallback(this, calls));
      }

   }
}
