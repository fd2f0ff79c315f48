/*
 * Shows the watch's current hand setting once it is read. The value is stored, and 0 is displayed
 * as left hand and anything else as right hand. Failures fall through to the base RequestCallback.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.RequestCallback;

class WearHandSettingHandler extends RequestCallback {
    final WearSettingFragment fragment;

    WearHandSettingHandler(WearSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void showHandSetting(Integer direction) {
        fragment.watchDirection = direction;
        fragment.tvWatchDirection.setText(fragment.watchDirection == 0
                ? fragment.context.getString(R.string.wear_setting_fragment_left_hand)
                : fragment.context.getString(R.string.wear_setting_fragment_right_hand));
    }

    @Override
    public void onSuccess(Object data) {
        showHandSetting((Integer) data);
    }
}
