// Stand-in for the AMap (AutoNavi) SDK class of this name (not served): receives location fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
