package com.solsatec.plugin.User.views;

import com.rey.material.widget.Switch;
import com.rey.material.widget.az;

class SecondOptionSwitchListener implements az{

    final MySettingActivity activity;

    SecondOptionSwitchListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Switch view, boolean checked) {
        // The toggle goes straight to the account manager. Nothing is shown.
        activity.accountManager.setVibrationEnabled(checked);
    }
}
