/*
 * Reports the outcome of a watch update request with a toast and closes the activity's dialog
 * under the same guard as the check callback.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class WearUpdateResultCallback extends RequestCallback {
    final WearUpdateActivity activity;

    WearUpdateResultCallback(WearUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, int errorCode, String errorMessage) {
        CommonUtil.showToast(activity.getString(R.string.cast_activity_send_wear_update_error));
        // Guarded so that nothing is dismissed once the activity is finishing.
        if (!activity.isFinishing() && null != activity.dialog && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }

    @Override
    public void onSuccess(Object object) {
        // The Integer result is only cast; onUpdateSent shows the same success toast whatever its
        // value.
        onUpdateSent((Integer) object);
    }

    public void onUpdateSent(Integer result) {
        CommonUtil.showToast(activity.getString(R.string.cast_activity_send_wear_update_success));
        if (!activity.isFinishing() && null != activity.dialog && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }
}
