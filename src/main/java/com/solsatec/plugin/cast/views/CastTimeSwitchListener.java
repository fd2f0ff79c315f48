package com.solsatec.plugin.cast.views;

import com.rey.material.widget.Switch;
import com.rey.material.widget.az;

/**
 * Every toggle of the time switch goes straight to setTimeChange.
 */
class CastTimeSwitchListener implements az {
    final CastTimeActivity activity;

    CastTimeSwitchListener(CastTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Switch switchView, boolean checked) {
        activity.setTimeChange(checked);
    }
}
