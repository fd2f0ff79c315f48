/*
 * Confirm-button handler for the settings dialog, acting on the action id it was built with.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.R;
import com.solsatec.plugin.cast.watch.manager.WatchController;

class CastUnpairConfirmListener implements View.OnClickListener {
    final CastSettingActivity activity;
    final int action;

    CastUnpairConfirmListener(CastSettingActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case R.id.iv_cancelPair:
                // The watch connection is stopped before the device is unpaired; any other action
                // id only closes the dialog.
                WatchController.getInstance(activity).stopConnect();
                activity.unpairDevice();
                break;
            default:
                break;
        }
        // Runs for every action, so the dialog always closes.
        activity.dialog.dismiss();
    }
}
