// Stand-in for the AMap (AutoNavi) SDK class of this name (not served): one walking path: length in metres, duration in seconds.
package com.amap.api.services.route;

public class WalkPath {
    private final float distance;
    private final long duration;

    public WalkPath(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() { return distance; }
    public long getDuration() { return duration; }
}
