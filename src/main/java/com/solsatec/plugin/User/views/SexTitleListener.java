package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

/**
* TitleBarListener for select sex activity
*/
class SexTitleListener implements TitleBarListener {

    /** Bind activity */
    final SexActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    SexTitleListener(SexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {}

    /**
     * Back just closes the page. A choice is already saved at the moment it is tapped.
     */
    @Override
    public void onLeftClick(View v) {
        // Destroy current page
        activity.finish();
    }
}
