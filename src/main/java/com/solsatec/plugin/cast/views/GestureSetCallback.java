/*
 * Receives the result of a gesture-setting request, showing a success or error toast and closing
 * the progress dialog if it is showing.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class GestureSetCallback extends RequestCallback {

  final GestureActivity activity;
  final boolean checkedBefore;

  GestureSetCallback(GestureActivity activity, boolean checkedBefore) {
    this.activity = activity;
    this.checkedBefore = checkedBefore;
  }

  public void showSuccess(String result) {
    CommonUtil.showToast(activity.getString(R.string.set_gesture_success));
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
  }

  /**
   * The switch is set to the opposite of checkedBefore while its listener is detached, so this
   * programmatic change is not handed to activity.switchListener as a new request; the listener is
   * reattached at the end.
   */
  @Override public void onFailure(Throwable e, int code, String errorContent) {
    CommonUtil.showToast(activity.getString(R.string.set_gesture_error));

    activity.gestureSwitch.setOnCheckedChangeListener((com.rey.material.widget.Switch.OnCheckedChangeListener) null);
    activity.gestureSwitch.setChecked(!checkedBefore);

    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
    activity.gestureSwitch.setOnCheckedChangeListener(activity.switchListener);
  }

  @Override public void onSuccess(Object obj) {
    showSuccess((String) obj);
  }
}
