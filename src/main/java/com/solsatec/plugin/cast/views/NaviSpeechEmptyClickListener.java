package com.solsatec.plugin.cast.views;

import android.view.View;

/**
 * Class providing an empty function <code>onClick</code> for
 * {@link NaviSpeechActivity}.
 */
class NaviSpeechEmptyClickListener implements View.OnClickListener {

    final NaviSpeechActivity naviSpeechActivity;


    /**
     * Construct a {@link NaviSpeechEmptyClickListener} with target
     * {@link NaviSpeechActivity}.
     *
     * @param activity The target {@link NaviSpeechActivity}
     */
    NaviSpeechEmptyClickListener(NaviSpeechActivity activity) {
        naviSpeechActivity = activity;
    }

    /**
     * Does nothing. Setting a click listener makes the view clickable, so it takes taps itself.
     */
    @Override
    public void onClick(View v) {
    }
}
