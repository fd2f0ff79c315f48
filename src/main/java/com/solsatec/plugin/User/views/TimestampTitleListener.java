package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

/**
* TitleBarListener for TimestampTitleBar
*/
class TimestampTitleListener implements TitleBarListener {

    /** Bind activity */
    final TimestampActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    TimestampTitleListener(TimestampActivity activity) {
        this.activity = activity;
    }

    /**
     * The right button leads to the private clock list, whose own title bar opens the add page.
     */
    @Override
    public void onRightClick(View v) {
        // Open private clock page
        activity.startActivity(new Intent(activity, PrivateClockListActivity.class));
    }

    @Override
    public void onLeftClick(View v) {
        // Back to parent activity
        activity.finish();
    }

}
