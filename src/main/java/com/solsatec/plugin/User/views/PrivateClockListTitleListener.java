package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

/**
* TitleBarListener for private clock list title bar
*/
class PrivateClockListTitleListener implements TitleBarListener {

    /** Bind activity */
    final PrivateClockListActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    PrivateClockListTitleListener(PrivateClockListActivity activity) {
        this.activity = activity;
    }

    /**
     * The right title button opens the add page with no request code, so nothing returns to this
     * list.
     */
    @Override
    public void onRightClick(View v) {
        // Open add private clock page
        activity.startActivity(new Intent(activity, AddPrivateClockActivity.class));
    }

    /**
     * Back simply finishes the list page.
     */
    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
