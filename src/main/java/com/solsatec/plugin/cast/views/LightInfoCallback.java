/*
 * Fills the light screen from loaded light settings and closes the progress dialog; on failure it
 * closes that dialog and shows an error toast.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.plugin.cast.model.LightInfo;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class LightInfoCallback extends RequestCallback {

  final LightActivity activity;

  LightInfoCallback(LightActivity activity) {
    this.activity = activity;
  }

  public void applyLightInfo(LightInfo result) {
    // LightSliderListener saves only on user moves, so setting the slider here does not trigger a
    // save through it.
    activity.brightnessSlider.setValue(result.getLight(), true);
    // getDarkScreen is used as an index into the same option list the dark-screen dialog shows.
    String originStr = (String) activity.lightService.getDarkScreenOptions().get(result.getDarkScreen());
    activity.autoDarkTimeView.setText(originStr);
    // Any nonzero flag turns its switch on: a call value of 1 or 2 checks callSwitch, 0 leaves it
    // off.
    activity.callSwitch.setChecked(result.getCall()!=0);
    activity.messageSwitch.setChecked(result.getSms()!=0);
    activity.otherMessageSwitch.setChecked(result.getOther()!=0);

    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
  }

  @Override public void onFailure(Throwable e, int code, String errorContent) {
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }

    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }

    CommonUtil.showToast(
        activity.context.getString(R.string.light_fragment_getting_error));
  }

  @Override public void onSuccess(Object obj) {
    applyLightInfo((LightInfo) obj);
  }
}
