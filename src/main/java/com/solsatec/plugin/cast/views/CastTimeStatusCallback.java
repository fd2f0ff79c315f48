/*
 * Applies the cast time switch state read from the device, or shows an error toast when the read
 * fails.
 */
package com.solsatec.plugin.cast.views;

import com.rey.material.widget.Switch.OnCheckedChangeListener;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class CastTimeStatusCallback extends RequestCallback {
    final CastTimeActivity activity;

    CastTimeStatusCallback(CastTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        onTimeSwitchLoaded((Boolean) object);
    }

    @Override
    public void onFailure(Throwable throwable, int errorCode, String errorMessage) {
        CommonUtil.showToast(activity.getString(R.string.get_cast_hour_24_error));
    }

    public void onTimeSwitchLoaded(Boolean result) {
        // Detaching switchListener while the loaded value is set keeps this display update from
        // being sent back as a user change; a null result would fail when setChecked unboxes it.
        activity.timeSwitch.setOnCheckedChangeListener((OnCheckedChangeListener) null);
        activity.timeSwitch.setChecked(result);
        activity.timeSwitch.setOnCheckedChangeListener(activity.switchListener);
    }
}
