/*
 * Handles the reply to a watch software update check: success hands the SoftWareUpdateInfo to the
 * activity, failure picks a toast by error code, and both then close the activity's dialog.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.plugin.cast.watch.model.SoftWareUpdateInfo;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class WearUpdateCheckCallback extends RequestCallback {
    final WearUpdateActivity activity;

    WearUpdateCheckCallback(WearUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        showUpdateInfo((SoftWareUpdateInfo) object);
    }

    @Override
    public void onFailure(Throwable throwable, int errorCode, String errorMessage) {
        // 105501: network error code
        if (105501 == errorCode)
            CommonUtil.showToast(activity
                    .getString(R.string.cast_activity_send_wear_update_check_net));
        else
            CommonUtil.showToast(activity
                    .getString(R.string.cast_activity_send_wear_update_check_error));
        // The dialog is dismissed only while the activity is not finishing, the field is set and
        // the dialog is showing, so a reply that comes after the screen closes does not dismiss
        // it.
        if (!activity.isFinishing() && null != activity.dialog && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }

    public void showUpdateInfo(SoftWareUpdateInfo result) {
        activity.showUpdateInfo(result);
        if (!activity.isFinishing() && null != activity.dialog && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }
}
