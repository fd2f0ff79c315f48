/*
 * Broadcast receiver that rebuilds the cast settings lists when a mode broadcast arrives.
 */
package com.solsatec.plugin.cast.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsatec.plugin.cast.watch.utils.ModeActions;

class CastSettingReceiver extends BroadcastReceiver {
    final CastSettingActivity activity;

    CastSettingReceiver(CastSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the wrist-mode action selects the connected lists; every other action, including a
        // null one, falls to the disconnected lists.
        if (ModeActions.wristModeAction.equals(action)) {
            activity.initConnectedLists();
        } else {
            activity.initDisconnectedLists();
        }
    }
}
