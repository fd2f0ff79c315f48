/*
 * Passes every user toggle of the cast time switch to setTimeChange; the callbacks detach it
 * whenever they set the switch themselves.
 */
package com.solsatec.plugin.cast.views;

import com.rey.material.widget.Switch;
import com.rey.material.widget.Switch.OnCheckedChangeListener;

class CastTimeSwitchListener implements OnCheckedChangeListener {
    final CastTimeActivity activity;

    CastTimeSwitchListener(CastTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(Switch switchView, boolean checked) {
        activity.setTimeChange(checked);
    }
}
