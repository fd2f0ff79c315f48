package com.solsatec.plugin.cast.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solsatec.model.Cast_CollectLocation;

/**
 * Class providing function <code>onItemClick</code> to handle click
 * listener on the items in {@link LocationActivity}.
 */
class LocationItemClickListener implements AdapterView.OnItemClickListener {

    final LocationActivity locationActivity;

    /**
     * Construct a {@link LocationItemClickListener} with target
     * {@link LocationActivity}.
     *
     * @param activity The target {@link LocationActivity}
     */
    LocationItemClickListener(LocationActivity activity) {
        locationActivity = activity;
    }

    /**
     * Returns the tapped location to the caller and closes this screen. The keys endLoc,
     * endLatitude and endLongitude must match what the caller reads. The position indexes
     * locations directly, so that list must match what the adapter shows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Cast_CollectLocation collectLocation = (Cast_CollectLocation)locationActivity.locations.get(position);
        bundle.putString("endLoc", collectLocation.getLocation());
        bundle.putDouble("endLatitude", collectLocation.getLatitude());
        bundle.putDouble("endLongitude", collectLocation.getLongitude());
        intent.putExtras(bundle);
        locationActivity.setResult(Activity.RESULT_OK, intent);
        locationActivity.finish();
    }
}
