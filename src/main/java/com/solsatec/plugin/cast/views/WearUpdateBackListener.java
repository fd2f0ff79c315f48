/*
 * Title-bar listener for the update screen; a left click finishes the activity and a right click
 * is ignored.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class WearUpdateBackListener implements TitleBarListener {
    final WearUpdateActivity activity;

    WearUpdateBackListener(WearUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        activity.finish();
    }
}
