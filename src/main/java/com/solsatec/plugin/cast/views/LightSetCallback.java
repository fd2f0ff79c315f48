/*
 * Handles the result of saving light settings, keeping selectedIndex as the last confirmed
 * dark-screen option.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.plugin.cast.model.LightInfo;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class LightSetCallback extends RequestCallback {

  final LightActivity activity;

  LightSetCallback(LightActivity activity) {
    this.activity = activity;
  }

  public void applyLightInfo(LightInfo result) {
    activity.selectedIndex = result.getDarkScreen();
    CommonUtil.showToast(
        activity.context.getString(R.string.light_fragment_setting_success));
  }

  @Override public void onFailure(Throwable e, int code, String errorContent) {
    // Restores the text for the last confirmed index, undoing what DarkScreenOptionClickListener
    // displayed: with selectedIndex 1 and a failed save of option 3, option 1 shows again.
    String originStr = (String) activity.lightService.getDarkScreenOptions().get(activity.selectedIndex);
    activity.autoDarkTimeView.setText(originStr);
    CommonUtil.showToast(
        activity.context.getString(R.string.light_fragment_setting_error));
  }

  @Override public void onSuccess(Object obj) {
    applyLightInfo((LightInfo) obj);
  }
}
