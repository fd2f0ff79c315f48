// Stand-in for the AMap (AutoNavi) navigation SDK class of this name (not served): only named as a callback parameter type.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
