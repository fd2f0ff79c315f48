/*
 * Turns the results of a POI keyword search into saved-location rows for LocationActivity.
 * onPoiSearched builds one Cast_CollectLocation per POI, tagged with the current user id, title
 * and coordinates. It appends each one to the activity's shared locations list and then refreshes
 * the activity's adapter. The single-item callback does nothing.
 */
package com.solsatec.plugin.cast.views;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solsatec.AsuApplication;
import com.solsatec.model.Cast_CollectLocation;

import java.util.ArrayList;

/**
 * Class providing callback functions of POI search in {@link LocationActivity}.
 */
class LocationPoiSearchListener implements PoiSearch.OnPoiSearchListener {

    final LocationActivity locationActivity;

    /**
     * Construct a {@link LocationPoiSearchListener} with target
     * {@link LocationActivity}.
     *
     * @param activity The target {@link LocationActivity}
     */
    LocationPoiSearchListener(LocationActivity activity) {
        locationActivity = activity;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A null result leaves both the list and the adapter untouched.
        if (poiResult == null) {
            return;
        }
        ArrayList<PoiItem> poiItems = poiResult.getPois();
        // An empty or missing POI list skips the refresh. Hits are appended to any rows already
        // present, so five hits on a list of three give eight rows.
        if (poiItems != null && poiItems.size() != 0) {
            for (int i = 0; i < poiItems.size(); i++) {
                PoiItem poiItem = poiItems.get(i);
                Cast_CollectLocation location = new Cast_CollectLocation();
                location.setUserId(AsuApplication.getInstance().getUserId());
                location.setLocation(poiItem.getTitle());
                location.setLatitude(poiItem.getLatLonPoint().getLatitude());
                location.setLongitude(poiItem.getLatLonPoint().getLongitude());
                locationActivity.locations.add(location);
            }
            // A single notify after the loop redraws the list once for the whole batch.
            locationActivity.locationAdapter.notifyDataSetChanged();
        }
    }

}
