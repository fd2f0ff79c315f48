/*
 * Passes each checked-state change of a Switch to GroupDetailsActivity.syncBlockState with the new
 * value.
 */
package com.solsatec.plugin.im.views;

import com.rey.material.widget.Switch;

class GroupSwitchListener implements Switch.OnCheckedChangeListener{
    @Override
    public void onCheckedChanged(Switch view, boolean checked) {
        activity.syncBlockState(checked);
    }

    final GroupDetailsActivity activity;

    GroupSwitchListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }
}
