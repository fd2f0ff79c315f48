/*
 * Title bar handler for MapLocationActivity: the right button calls returnLocation on the
 * activity, and the left button just finishes it.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class MapLocationButtonListener implements TitleBarListener {

    MapLocationActivity activity;

    MapLocationButtonListener(MapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {
        activity.returnLocation();
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

}
