/*
 * Shows a system version from a JSON request result in castVersionView, or clears that label when
 * the request fails.
 */
package com.solsatec.plugin.cast.views;

import org.json.JSONException;
import org.json.JSONObject;

import com.solsatec.util.RequestCallback;

class HomeVersionCallback extends RequestCallback {

  final HomeFragment fragment;

  HomeVersionCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public void showVersion(String result) {
    super.onSuccess(result);
    JSONObject jsonObject;
    try {
      // A result like {"systemVersion":"abc"} shows the fixed prefix followed by abc; bad JSON or
      // a missing key is caught and leaves the label unchanged.
      jsonObject = new JSONObject(result);
      String systemVersion = jsonObject.getString("systemVersion");
      fragment.castVersionView.setText("Cast One " + systemVersion);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override public void onFailure(Throwable e, int code, String responseBody) {
    super.onFailure(e, code, responseBody);
    fragment.castVersionView.setText("");
  }

  @Override public void onSuccess(Object obj) {
    showVersion((String) obj);
  }
}
