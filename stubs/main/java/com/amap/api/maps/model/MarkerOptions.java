// Stand-in for the AMap (AutoNavi) SDK class of this name (not served): a marker to add to the map.
package com.amap.api.maps.model;

public class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
