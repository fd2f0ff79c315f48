package com.solsatec.plugin.cast.views;

import android.content.Intent;
import android.view.View;

/**
 * Class providing function <code>onClick</code> to handle the click
 * event of the icon in {@link NaviActivity}.
 */
class NaviSpeechClickListener implements View.OnClickListener {

    final NaviActivity naviActivity;

    /**
     * Construct a {@link NaviSpeechClickListener} with target
     * {@link NaviActivity}.
     *
     * @param activity The target {@link NaviActivity}
     */
    NaviSpeechClickListener(NaviActivity activity) {
        naviActivity = activity;
    }


    /**
     * Opens speech input under request code 3. This must differ from the picker's 2 so the two
     * results can be told apart.
     */
    @Override
    public void onClick(View v) {
        naviActivity.startActivityForResult(new Intent(naviActivity,
                NaviSpeechActivity.class), 3);
    }

}
