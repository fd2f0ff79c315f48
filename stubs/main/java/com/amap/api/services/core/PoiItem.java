// Stand-in for the AMap (AutoNavi) SDK class of this name (not served): one point of interest found by a search.
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final LatLonPoint point;

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
    }

    public String getTitle() { return title; }
    public LatLonPoint getLatLonPoint() { return point; }
}
