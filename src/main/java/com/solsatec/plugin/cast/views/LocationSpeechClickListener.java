package com.solsatec.plugin.cast.views;

import android.view.View;

/**
 * Class providing function <code>onClick</code> to handle click event
 * on the mic button in {@link LocationActivity}.
 */
class LocationSpeechClickListener implements View.OnClickListener {

    final LocationActivity locationActivity;

    /**
     * Construct a {@link LocationSpeechClickListener} with target
     * {@link LocationActivity}.
     *
     * @param activity The target {@link LocationActivity}
     */
    LocationSpeechClickListener(LocationActivity activity) {
        locationActivity = activity;
    }

    /**
     * Starts the animation and recognition before showing the dialog. The callback built here
     * stops the animation and dismisses the dialog when recognition succeeds.
     */
    @Override
    public void onClick(View v) {
        locationActivity.speechAnimation.start();
        locationActivity.speechHelper.recognize(new LocationSpeechCallback(this));
        locationActivity.speechDialog.show();
    }
}
