package com.solsatec.plugin.User.views;

import android.view.MotionEvent;
import android.view.View;

/**
* Popup window touch listener
*/
class PopupTouchListener implements View.OnTouchListener {

    /** Bind activity */
    final PersonDataActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    PopupTouchListener(PersonDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hide popup window when touch action end
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.openInterests();
        }
        // Consumes every touch, including down and move, so nothing underneath receives it. Only
        // the final up dismisses.
        return true;
    }
}
