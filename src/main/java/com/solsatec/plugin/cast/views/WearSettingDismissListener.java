/*
 * Closes the fragment's settings dialog when its view is clicked, without applying any change.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;
import android.view.View.OnClickListener;

class WearSettingDismissListener implements OnClickListener {
    final WearSettingFragment fragment;

    WearSettingDismissListener(WearSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.settingDialog.dismiss();
    }
}
