package com.solsatec.plugin.cast.views;

import android.view.View;

/**
 * Class providing function <code>onClick</code> to handle click
 * listener in {@link LocationActivity}.
 */
class LocationStopClickListener implements View.OnClickListener {

    final LocationActivity locationActivity;

    /**
     * Construct a {@link LocationStopClickListener} with target
     * {@link LocationActivity}.
     *
     * @param activity The target {@link LocationActivity}
     */
    LocationStopClickListener(LocationActivity activity) {
        locationActivity = activity;
    }

    /**
     * Only stops the animation and closes the dialog. Recognition started by the mic listener is
     * not cancelled here.
     */
    @Override
    public void onClick(View v) {
        locationActivity.speechAnimation.stop();
        locationActivity.speechDialog.dismiss();
    }

}
