/*
 * Parses the language that the watch reports back after a language change and hands the caller an
 * integer code instead of the language tag.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

class SetLanguageCallback extends RequestCallback {

    final WearSettingController controller;
    final RequestCallback callback;

    SetLanguageCallback(WearSettingController controller, RequestCallback callback) {
      this.controller = controller;
      this.callback = callback;
    }

    public void parseLanguage(String message) {
      try {
        JSONObject jsonObj = new JSONObject(message);
        String strLanguage = jsonObj.getString("language");
        // "zh" maps to 0, "en" to 1 and "zh-TW" to 2. Any other tag, such as "fr", keeps this
        // initial 0 and so looks the same as "zh".
        int language = 0;
        if (strLanguage.equals("zh")) {
          language = 0;
        } else if (strLanguage.equals("en")) {
          language = 1;
        } else if (strLanguage.equals("zh-TW")) {
          language = 2;
        }
        LogUtil.logInfo("WearSettingController", "language=" + strLanguage);
        callback.onSuccess(language);
      } catch (Exception e) {
        LogUtil.logError("WearSettingController", "set wear language success json fail："
            + e.getMessage());
        callback.onFailure(null, 1006, "");
      }
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
      LogUtil.logError("WearSettingController", "set wear language error：errorNo" + errorNo
          + " strMsg=" + strMsg);
      callback.onFailure(throwable, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object obj) {
      parseLanguage((String) obj);
    }
  }
