package com.solsatec.plugin.cast.views;

import android.view.View;

/**
 * Class providing function <code>onClick</code> to handle click event of
 * the refresh button in {@link LocationActivity}.
 */
class LocationRefreshClickListener implements View.OnClickListener {

    final LocationActivity locationActivity;

    /**
     * Construct a {@link LocationRefreshClickListener} with target
     * {@link LocationActivity}.
     *
     * @param activity The target {@link LocationActivity}
     */
    LocationRefreshClickListener(LocationActivity activity) {
        locationActivity = activity;
    }

    /**
     * Clearing first drops any search hits appended by the POI listener. Only the collected
     * locations from castHelper remain, and the adapter is then told to redraw.
     */
    @Override
    public void onClick(View v) {
        locationActivity.locations.clear();
        locationActivity.locations.addAll(locationActivity.castHelper.getAll());
        locationActivity.locationAdapter.notifyDataSetChanged();
    }
}
