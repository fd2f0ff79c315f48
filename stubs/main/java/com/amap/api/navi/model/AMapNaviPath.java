// Stand-in for the AMap (AutoNavi) navigation SDK class of this name (not served): a calculated route: length in metres, time in seconds, toll in yuan.
package com.amap.api.navi.model;

public class AMapNaviPath {
    private final int allLength, allTime, tollCost;

    public AMapNaviPath(int allLength, int allTime, int tollCost) {
        this.allLength = allLength;
        this.allTime = allTime;
        this.tollCost = tollCost;
    }

    public int getAllLength() { return allLength; }
    public int getAllTime() { return allTime; }
    public int getTollCost() { return tollCost; }
}
