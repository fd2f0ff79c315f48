/*
 * Click listener that closes the dialog held in CastSettingActivity.dialog, the same field the
 * unpair confirm path dismisses.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class CastSettingDismissListener implements View.OnClickListener {
    final CastSettingActivity activity;

    CastSettingDismissListener(CastSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
