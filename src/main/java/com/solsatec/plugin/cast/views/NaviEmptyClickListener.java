package com.solsatec.plugin.cast.views;

import android.view.View;

/**
 * Class providing an empty function <code>onClick</code> for
 * {@link NaviActivity}.
 */
class NaviEmptyClickListener implements View.OnClickListener {

    final NaviActivity naviActivity;

    /**
     * Construct a {@link NaviEmptyClickListener} with target
     * {@link NaviActivity}.
     *
     * @param naviActivity The target {@link NaviActivity}
     */
    NaviEmptyClickListener(NaviActivity naviActivity) {
        this.naviActivity = naviActivity;
    }

    /**
     * Does nothing. Setting a click listener makes the view clickable, so it takes taps itself and
     * they do not pass to views behind it.
     */
    @Override
    public void onClick(View v) {
    }
}
