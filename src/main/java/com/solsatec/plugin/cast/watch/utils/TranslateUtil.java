/*
 * Starts a translation: reads source, target and content from a JSON request and calls
 * TranslateAction. TranslateCallback turns the reply into the result for the caller's callback.
 */
package com.solsatec.plugin.cast.watch.utils;

import android.content.Context;
import android.net.Uri;

import com.solsatec.controller.http.net.TranslateAction;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

public class TranslateUtil {
   private Context context;

   public TranslateUtil(Context context) {
      this.context = context.getApplicationContext();
   }

   /**
    * The request needs "target", "source" and "content". Any missing key or malformed JSON is
    * reported as 9999. Content is URI-encoded first, so "a b" is sent as "a%20b".
    */
   public void translate(String request, RequestCallback<Object> callback) {
      try {
         JSONObject json = new JSONObject(request);
         String target = json.getString("target");
         String source = json.getString("source");
         String content = json.getString("content");
         TranslateAction action = new TranslateAction(this.context);
         action.getResultOfTranslate(source, target, Uri.encode(content), new TranslateCallback(this, callback));
      } catch (Exception e) {
         callback.onFailure(null, 9999, e.getMessage());
      }

   }
}
