/*
 * Handles the add-clock title bar: the left button closes the bound activity, while the right
 * button is deliberately left without any action.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

/**
* TitleBarListener for AddClockTitleBar
*/
class AddClockTitleListener implements TitleBarListener {

    /** Bind activity */
    final AddPrivateClockActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    AddClockTitleListener(AddPrivateClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
