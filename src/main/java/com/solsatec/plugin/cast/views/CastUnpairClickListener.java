/*
 * Opens the confirmation dialog for unpairing.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.R;

class CastUnpairClickListener implements View.OnClickListener {
    final CastSettingActivity activity;

    CastUnpairClickListener(CastSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // R.id.iv_cancelPair is passed as the action id, which CastUnpairConfirmListener matches
        // to run the unpair when the user confirms.
        activity.showDialog(R.id.iv_cancelPair, activity.getString(R.string.cast_setting_is_cancle_pair), activity.getString(R.string.wear_fragment_language_ok), activity.getString(R.string.wear_fragment_language_cancel), null, 0, 0);
    }
}
