// Stand-in for the AMap (AutoNavi) SDK class of this name (not served): route search. The app only registers its listener and never asks for a route, so the
// stand-in keeps the listener.
package com.amap.api.services.route;

import android.content.Context;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }
}
