/*
 * Handles the reply to a watch direction change. Success stores the new value, shows it as left or
 * right hand and shows a success toast, while failure only shows an error toast. Both paths close
 * the progress dialog when it is showing.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class WearDirectionHandler extends RequestCallback {
    final WearSettingFragment fragment;

    WearDirectionHandler(WearSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onDirectionSuccess(Integer direction) {
        fragment.watchDirection = direction;
        // Only 0 maps to left hand, and every other value, such as 1 or 2, shows right hand.
        fragment.tvWatchDirection.setText(fragment.watchDirection == 0
                ? fragment.context.getString(R.string.wear_setting_fragment_left_hand)
                : fragment.context.getString(R.string.wear_setting_fragment_right_hand));
        CommonUtil.showToast(fragment.context.getString(R.string.wear_setting_fragment_setting_direction_success));

        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable t, int errNo, String msg) {
        CommonUtil.showToast(fragment.context.getString(R.string.wear_setting_fragment_setting_direction_error));

        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(Object data) {
        onDirectionSuccess((Integer) data);
    }
}
