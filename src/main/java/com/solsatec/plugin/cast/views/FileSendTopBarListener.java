/*
 * Handles the title bar of the send screen: the left button goes through the activity's back()
 * handling, and the right button does nothing.
 */
package com.solsatec.plugin.cast.views;

import android.util.Log;
import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class FileSendTopBarListener implements TitleBarListener {
    final FileSendActivity activity;

    FileSendTopBarListener(FileSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onLeftClick(View v) {
        Log.i("zz", "setListener");
        activity.back();
    }
}
