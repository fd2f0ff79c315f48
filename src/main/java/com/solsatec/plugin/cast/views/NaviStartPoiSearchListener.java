package com.solsatec.plugin.cast.views;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

/**
 * Class providing callback functions of the POI search for starting
 * point in {@link NaviActivity}.
 */
class NaviStartPoiSearchListener implements PoiSearch.OnPoiSearchListener {

    final NaviActivity naviActivity;

    /**
     * The destination text, passed on to searchEndLocation once the start point is found.
     */
    final String keyword;

    /**
     * Construct a {@link NaviStartPoiSearchListener} with target
     * {@link NaviActivity} and keyword.
     *
     * @param activity The target {@link NaviActivity}
     * @param keyword The keyword to search
     */
    NaviStartPoiSearchListener(NaviActivity activity, String keyword) {
        naviActivity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * Uses only the first hit and then chains the destination search. If there are no hits the
     * chain stops, and neither point nor route is updated.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (poiResult == null) {
            return;
        }
        ArrayList<PoiItem> poiItems = poiResult.getPois();
        if (poiItems != null && poiItems.size() != 0) {
            PoiItem poiItem = poiItems.get(0);
            naviActivity.destinationPoint = poiItem.getLatLonPoint();
            naviActivity.startPoint = new NaviLatLng(poiItem.getLatLonPoint().getLatitude(),
                    poiItem.getLatLonPoint().getLongitude());
            naviActivity.startPoi = poiItem.getTitle();
            naviActivity.searchEndLocation(naviActivity.startPoi, keyword);
        }
    }

}
