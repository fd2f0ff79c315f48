package com.solsatec.plugin.cast.views;

import android.content.Intent;
import android.view.View;

/**
 * Class providing function <code>onClick</code> to handle the click
 * event of the icon in {@link NaviActivity}.
 */
class NaviLocationClickListener implements View.OnClickListener {

    final NaviActivity naviActivity;

    /**
     * Construct a {@link NaviLocationClickListener} with target
     * {@link NaviActivity}.
     *
     * @param activity The target {@link NaviActivity}
     */
    NaviLocationClickListener(NaviActivity activity) {
        naviActivity = activity;
    }

    /**
     * Opens the location picker for a result under request code 2 and passes cityCode. The picker
     * answers with endLoc, endLatitude and endLongitude.
     */
    @Override
    public void onClick(View v) {
        naviActivity.startActivityForResult(new Intent(naviActivity,
                LocationActivity.class).putExtra("cityCode",
                naviActivity.cityCode), 2);
    }

}
