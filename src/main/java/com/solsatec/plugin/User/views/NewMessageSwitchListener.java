/*
 * Forwards each change of the settings screen's new message switch to the plugin manager, which
 * enables or disables IM notifications. Each change is logged with its checked state.
 */
package com.solsatec.plugin.User.views;

import com.rey.material.widget.Switch;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.util.LogUtil;

class NewMessageSwitchListener implements Switch.OnCheckedChangeListener{

    final MySettingActivity activity;

    NewMessageSwitchListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(Switch view, boolean checked) {
        LogUtil.logInfo("new message ","checked = " + checked);
        PluginManager2.getInstance(activity).setImNotificationEnabled(checked);
    }
}
