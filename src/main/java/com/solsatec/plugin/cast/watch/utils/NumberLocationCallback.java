/*
 * Adds origin information from PhoneBelongRequest to the missed calls, then hands the list to
 * CallStateListener.uploadMissedCalls. The upload happens once on every path: after a parsed
 * reply, after a parse error, and after a request failure.
 */
package com.solsatec.plugin.cast.watch.utils;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.cast.watch.model.MissCalledInfo;
import com.solsatec.util.LogUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NumberLocationCallback extends AjaxCallBack {
   List calls;
   MissedCallQueryTask owner;

   NumberLocationCallback(MissedCallQueryTask owner, List calls) {
      this.owner = owner;
      this.calls = calls;
   }

   /**
    * Each item's "tel" is matched against the calls in order, and its "location" becomes that
    * call's position.
    */
   public void handleLocationResponse(String response) {
      LogUtil.logInfo("CallListener", "searchNumBelong onSuccess:" + response);

      try {
         JSONArray array = new JSONArray(response);

         for(int index = 0; index < array.length(); ++index) {
            JSONObject item = array.getJSONObject(index);
            String tel = item.getString("tel");
            String location = item.getString("location");

            for(int callIndex = 0; callIndex < this.calls.size(); ++callIndex) {
               MissCalledInfo info = (MissCalledInfo)this.calls.get(callIndex);
               // The break means a number listed twice gets a position only on its first entry.
               if (tel.equals(info.getPhone())) {
                  info.setPosition(location);
                  break;
               }
            }
         }
      } catch (JSONException e) {
         // A parse error keeps the positions set so far and still uploads the list.
         LogUtil.logError("CallListener", "searchNumBelong onSuccess json format fail:" + e.getMessage());
      }

      this.owner.listener.uploadMissedCalls(this.calls);
   }

   @Override
   public void onFailure(int errorNo, String message) {
      // On request failure every call gets an empty position, so none is left unset.
      for(int index = 0; index < this.calls.size(); ++index) {
         ((MissCalledInfo)this.calls.get(index)).setPosition("");
      }

      this.owner.listener.uploadMissedCalls(this.calls);
   }

   @Override
   public void onSuccess(Object result) {
      this.handleLocationResponse((String)result);
   }
}
