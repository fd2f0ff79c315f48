package com.solsatec.plugin.cast.views;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

/**
 * Class providing callback functions of POI search of finishing point
 * in {@link NaviActivity}.
 */
class NaviDestPoiSearchListener implements PoiSearch.OnPoiSearchListener {

    final NaviActivity naviActivity;

    final String keyword;

    /**
     * Construct a {@link NaviDestPoiSearchListener} with target
     * {@link NaviActivity} and keyword.
     *
     * @param activity The target {@link NaviActivity}
     * @param endLocation The keyword to search
     */
    NaviDestPoiSearchListener(NaviActivity activity, String endLocation) {
        naviActivity = activity;
        keyword = endLocation;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * Uses only the first hit. drawWalkRoute gets the original keyword and the same a() value
     * stored in endPoi. If there are no hits, endPoint keeps its earlier value and no route is
     * drawn.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (poiResult == null) {
            return;
        }
        ArrayList<PoiItem> poiItems = poiResult.getPois();
        if (poiItems != null && poiItems.size() != 0) {
            PoiItem poiItem = poiItems.get(0);
            naviActivity.endPoint = new NaviLatLng(poiItem.getLatLonPoint().getLatitude(),
                    poiItem.getLatLonPoint().getLongitude());
            naviActivity.endPoi = poiItem.getTitle();
            naviActivity.drawWalkRoute(keyword, poiItem.getTitle());
        }
    }
}
