/*
 * Handles the reply to a direction change: success stores the returned direction, checks its
 * button and shows a success toast, while failure shows an error toast and leaves the buttons as
 * they are. Both paths close the progress dialog if it is showing.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class DirectionSetCallback extends RequestCallback {
    final DirectionActivity activity;

    DirectionSetCallback(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // The cast needs an Integer result.
        onDirectionSet((Integer) object);
    }

    public void onDirectionSet(Integer result) {
        activity.currentDirection = result;
        // 0: left hand, 1: right hand
        if (activity.currentDirection == 0) {
            activity.leftHandButton.setChecked(true);
        } else if (activity.currentDirection == 1) {
            activity.rightHandButton.setChecked(true);
        }
        CommonUtil
                .showToast(activity.context
                        .getString(R.string.wear_setting_fragment_setting_direction_success));
        // Checking isShowing first makes the dismissal a no-op when the dialog was never shown or
        // is already closed.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable throwable, int errorCode, String errorMessage) {
        CommonUtil
                .showToast(activity.context
                        .getString(R.string.wear_setting_fragment_setting_direction_error));
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
