/*
 * One button drives both steps: while no update is known it starts a check, and once hasUpdate is
 * true it requests the update.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class WearUpdateClickListener implements View.OnClickListener {
    final WearUpdateActivity activity;

    WearUpdateClickListener(WearUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.hasUpdate) {
            activity.requestUpdateCheck();
        } else {
            activity.requestUpdate();
        }
    }
}
