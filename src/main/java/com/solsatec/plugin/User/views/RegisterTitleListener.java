package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

/**
* Default TitleBarListener for register
*/
class RegisterTitleListener implements TitleBarListener {

    /** Bind activity */
    final RegisterActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    RegisterTitleListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {}

    /**
     * Back closes the page at once. The right title button has no action here.
     */
    @Override
    public void onLeftClick(View v) {
        // Destroy current page
        activity.finish();
    }
}
