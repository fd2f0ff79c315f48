/*
 * Records a switch change on the clock and asks the presenter to turn its alarm on or off.
 */
package com.solsatec.plugin.User.adapter;

import com.rey.material.widget.Switch;
import com.solsatec.model.User_PrivateClock;

// 私人闹钟开关控制
class PrivateClockSwitchListener implements Switch.OnCheckedChangeListener
{
    private final PrivateClockAdapter adapter;
    private final User_PrivateClock clock;

    PrivateClockSwitchListener(PrivateClockAdapter adapter, User_PrivateClock clock)
    {
        this.adapter = adapter;
        this.clock = clock;
    }


    @Override
    public void onCheckedChanged(Switch view, boolean checked)
    {
        // Checked stores "0" and unchecked stores "1", the same encoding the adapter reads to set
        // the switch.
        this.clock.setIsFinish(checked ? "0" : "1");
        adapter.presenter.toggleAlarm(this.clock, checked);
    }
}
