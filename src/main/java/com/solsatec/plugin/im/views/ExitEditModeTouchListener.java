/*
 * Touch handler that leaves the member adapter's delete mode on a finger-down and redraws the
 * list.
 */
package com.solsatec.plugin.im.views;

import android.view.MotionEvent;
import android.view.View;

class ExitEditModeTouchListener implements View.OnTouchListener {

    final GroupDetailsActivity activity;


    ExitEditModeTouchListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN while delete mode is on does anything; every other event
                // returns false.
                if (activity.memberAdapter.deleteMode) {
                    activity.memberAdapter.deleteMode = false;
                    activity.memberAdapter.notifyDataSetChanged();
                    // Returning true consumes the touch, so the tap that ends delete mode does not
                    // also act as a normal tap.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
