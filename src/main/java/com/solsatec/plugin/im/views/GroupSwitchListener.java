package com.solsatec.plugin.im.views;

import com.rey.material.widget.Switch;

/**
 * Forwards the switch's new checked state to syncBlockState on every change.
 */
class GroupSwitchListener implements com.rey.material.widget.az{
    @Override
    public void a(Switch view, boolean checked) {
        activity.syncBlockState(checked);
    }

    final GroupDetailsActivity activity;

    GroupSwitchListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }
}
