/*
 * Cancel button of the Wi-Fi password dialog: it closes the dialog and sends no connect request.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class WifiDialogCancelListener implements View.OnClickListener {
    final WifiActivity activity;

    WifiDialogCancelListener(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.wifiDialog.dismiss();
    }
}
