// Stand-in for the AMap (AutoNavi) navigation SDK class of this name (not served): draws a calculated route; here it keeps the path and marks nothing (plain view).
package com.amap.api.navi.view;

import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapNaviPath;

public class RouteOverLay {
    AMapNaviPath path;
    boolean added;

    public RouteOverLay(AMap map, AMapNaviPath path) {
        this.path = path;
    }

    public void setAMapNaviPath(AMapNaviPath path) {
        this.path = path;
    }

    public void addToMap() {
        added = true;
    }
}
