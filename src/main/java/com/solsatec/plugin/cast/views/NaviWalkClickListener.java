package com.solsatec.plugin.cast.views;

import android.content.Intent;
import android.view.View;

/**
 * Class providing function <code>onClick</code> to handle the click
 * event of the icon in {@link NaviActivity}.
 */
class NaviWalkClickListener implements View.OnClickListener {

    final NaviActivity naviActivity;

    /**
     * Construct a {@link NaviWalkClickListener} with target
     * {@link NaviActivity}.
     *
     * @param activity The target {@link NaviActivity}
     */
    NaviWalkClickListener(NaviActivity activity) {
        naviActivity = activity;
    }

    /**
     * Starts walking navigation and finishes this screen, so going back from walking navigation
     * does not return here.
     */
    @Override
    public void onClick(View v) {
        naviActivity.startActivity(new Intent(naviActivity, WalkNaviActivity.class));
        naviActivity.finish();
    }

}
