/*
 * Adapts the translation HTTP reply to the caller's RequestCallback. The first result's "dst" text
 * is wrapped as {"value": text} and parsed by JsonUtil. Parse errors are reported as 1006, and
 * transport failures pass their own error number through, always with a null Throwable.
 */
package com.solsatec.plugin.cast.watch.utils;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TranslateCallback extends AjaxCallBack {
   RequestCallback callback;
   TranslateUtil owner;

   TranslateCallback(TranslateUtil owner, RequestCallback callback) {
      this.owner = owner;
      this.callback = callback;
   }

   public void handleTranslation(String response) {
      LogUtil.logInfo("TranslateUtil", response);

      try {
         JSONObject json = new JSONObject(response);
         // Only the first element of "trans_result" is used; an empty array throws JSONException
         // and goes to the 1006 path.
         String translated = json.getJSONArray("trans_result").getJSONObject(0).getString("dst");
         // JSONObject.quote escapes the text, so say "hi" becomes {"value":"say \"hi\""} and stays
         // valid JSON.
         Object result = JsonUtil.parseJson("{\"value\":" + JSONObject.quote(translated) + "}");
         this.callback.onSuccess(result);
      } catch (JSONException e) {
         this.callback.onFailure(null, 1006, e.getMessage());
      }

   }

   @Override
   public void onFailure(int errorNo, String message) {
      this.callback.onFailure(null, errorNo, message);
   }

   @Override
   public void onSuccess(Object result) {
      this.handleTranslation((String)result);
   }
}
