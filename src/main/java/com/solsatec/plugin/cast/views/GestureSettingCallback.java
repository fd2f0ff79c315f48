/*
 * Shows the watch's gesture setting on the activity's switch once it arrives, or a toast if the
 * request fails.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class GestureSettingCallback extends RequestCallback {
    final GestureActivity activity;

    GestureSettingCallback(GestureActivity activity) {
        this.activity = activity;
    }

    public void applySwitchState(Boolean gestureEnable) {
        // The listener is detached while the fetched value is set, so the change does not trigger
        // switchListener as if the user had toggled it; it is reattached afterwards.
        activity.gestureSwitch.setOnCheckedChangeListener((com.rey.material.widget.Switch.OnCheckedChangeListener) null);
        activity.gestureSwitch.setChecked(gestureEnable);
        activity.gestureSwitch.setOnCheckedChangeListener(activity.switchListener);
    }

    @Override
    public void onFailure(Throwable e, int errorNo, String strMsg) {
        CommonUtil.showToast(activity.getString(R.string.get_gesture_error));
    }

    @Override
    public void onSuccess(Object o) {
        applySwitchState((Boolean) o);
    }

}
