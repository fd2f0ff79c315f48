// Stand-in for the AMap (AutoNavi) SDK class of this name (not served): traffic facility info (only named as a callback type).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
