/*
 * Passes each change of the settings screen's vibration switch to the account manager's vibration
 * setting.
 */
package com.solsatec.plugin.User.views;

import com.rey.material.widget.Switch;

class VibrationSwitchListener implements Switch.OnCheckedChangeListener{

    final MySettingActivity activity;

    VibrationSwitchListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(Switch view, boolean checked) {
        activity.accountManager.setVibrationEnabled(checked);
    }
}
