/*
 * Opens the settings popup as a drop-down anchored to the target text.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class HealthyFilterClickListener implements View.OnClickListener {

    final HealthyDataActivity activity;

    HealthyFilterClickListener(HealthyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The x offset of minus the clicked view's width shifts the popup left by that width. The
        // y offset is 1 pixel.
        activity.settingPopup.showAsDropDown(activity.rightTargetText, -v.getWidth(), 1);
    }

}
