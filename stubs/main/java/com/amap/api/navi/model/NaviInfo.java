// Stand-in for the AMap (AutoNavi) navigation SDK class of this name (not served): the navigation state: remaining time (s), distance (m), turn icon.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int pathRetainTime, pathRetainDistance, iconType;

    public NaviInfo(int pathRetainTime, int pathRetainDistance, int iconType) {
        this.pathRetainTime = pathRetainTime;
        this.pathRetainDistance = pathRetainDistance;
        this.iconType = iconType;
    }

    public int getPathRetainTime() { return pathRetainTime; }
    public int getPathRetainDistance() { return pathRetainDistance; }
    public int getIconType() { return iconType; }
}
