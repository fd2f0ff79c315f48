package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

/**
 * Class providing function <code>onLeftClick</code> and <code>onRightClick</code>
 * to handle the click event of the buttons in the title bar.
 */
class NaviTitleBarListener implements TitleBarListener {

    final NaviActivity naviActivity;

    /**
     * Construct a {@link NaviTitleBarListener} with target
     * {@link NaviActivity}.
     *
     * @param activity The target {@link NaviActivity}
     */
    NaviTitleBarListener(NaviActivity activity) {
        naviActivity = activity;
    }

    /**
     * The right button has no action on this screen.
     */
    @Override
    public void onRightClick(View view) {
    }

    /**
     * The left button closes the navigation screen.
     */
    @Override
    public void onLeftClick(View view) {
        naviActivity.finish();
    }
}
