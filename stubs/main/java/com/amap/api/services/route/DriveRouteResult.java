// Stand-in for the AMap (AutoNavi) SDK class of this name (not served): a driving route search result (only named as a callback type).
package com.amap.api.services.route;

public class DriveRouteResult {
}
