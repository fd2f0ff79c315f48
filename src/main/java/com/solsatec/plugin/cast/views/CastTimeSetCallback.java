/*
 * Handles the reply to a request that changes the cast time setting, carrying the switch state the
 * user chose so that a failure can undo it.
 */
package com.solsatec.plugin.cast.views;

import com.rey.material.widget.Switch.OnCheckedChangeListener;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class CastTimeSetCallback extends RequestCallback {
    final CastTimeActivity activity;
    final boolean checked;

    CastTimeSetCallback(CastTimeActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onFailure(Throwable throwable, int errorCode, String errorMessage) {
        CommonUtil.showToast(activity.getString(R.string.set_cast_hour_24_error));
        // The switch listener is removed before reverting, so setting the switch back to !checked
        // does not fire setTimeChange and send another request; it is put back afterwards.
        activity.timeSwitch.setOnCheckedChangeListener((OnCheckedChangeListener) null);
        activity.timeSwitch.setChecked(!checked);
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        activity.timeSwitch.setOnCheckedChangeListener(activity.switchListener);
    }

    @Override
    public void onSuccess(Object object) {
        // The result must be a String or the cast throws.
        onTimeSet((String) object);
    }

    public void onTimeSet(String result) {
        CommonUtil.showToast(activity.getString(R.string.set_cast_hour_24_success));
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }
}
