/*
 * Runs when the location progress dialog is cancelled. It dismisses the dialog if it is still
 * showing and then finishes the whole map page, so cancelling the wait also abandons location
 * picking.
 */
package com.solsatec.plugin.im.views;

import android.content.DialogInterface;

import com.solsatec.util.LogUtil;

class MapLocationCancelListener implements DialogInterface.OnCancelListener {

    MapLocationActivity activity;

    MapLocationCancelListener(MapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        LogUtil.logDebug("MapLocationActivity", "cancel retrieve location");
        activity.finish();
    }

}
