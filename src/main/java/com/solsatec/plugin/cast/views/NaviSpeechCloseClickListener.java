package com.solsatec.plugin.cast.views;

import android.view.View;

/**
 * Class providing function <code>onClick</code> to handle the click
 * event of the close button in {@link NaviSpeechActivity}.
 */
class NaviSpeechCloseClickListener implements View.OnClickListener {

    final NaviSpeechActivity naviSpeechActivity;

    /**
     * Construct a {@link NaviSpeechCloseClickListener} with target
     * {@link NaviSpeechActivity}.
     *
     * @param activity The target {@link NaviSpeechActivity}
     */
    NaviSpeechCloseClickListener(NaviSpeechActivity activity) {
        naviSpeechActivity = activity;
    }

    /**
     * Finishes without setting a result, so the caller receives RESULT_CANCELED.
     */
    @Override
    public void onClick(View v) {
        naviSpeechActivity.finish();
    }
}
