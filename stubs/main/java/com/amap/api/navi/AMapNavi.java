// Stand-in for the AMap (AutoNavi) navigation SDK class of this name (not served): the navigation engine.
// Walking routes are computed from their input: the straight line between the two points
// (great-circle length in metres, walked at WALK_SPEED m/s, no toll). Callbacks go to the
// registered listeners on the main thread, after the call returns, in the SDK's order:
// calculateWalkRoute -> onCalculateRouteSuccess (or onCalculateRouteFailure);
// startNavi -> onStartNavi, onNaviInfoUpdate (whole route remaining), onGetNavigationText.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;
    static final double WALK_SPEED = 1.2;
    /** onGetNavigationText type for a navigation announcement. */
    static final int TEXT_NAVI = 1;
    /** NaviInfo icon: go straight ahead. */
    static final int ICON_STRAIGHT = 9;
    private static AMapNavi instance;
    private final Context app;

    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath path;
    private int emulatorSpeed;
    private boolean navigating;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new AMapNavi(context.getApplicationContext());
        }
        return instance;
    }

    private AMapNavi(Context app) {
        this.app = app;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        if (from == null || to == null) {
            return false;
        }
        double r = 6371000, rad = Math.PI / 180;
        double dLat = (to.getLatitude() - from.getLatitude()) * rad;
        double dLng = (to.getLongitude() - from.getLongitude()) * rad;
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(from.getLatitude() * rad)
                * Math.cos(to.getLatitude() * rad) * Math.pow(Math.sin(dLng / 2), 2);
        int length = (int) Math.round(2 * r * Math.asin(Math.sqrt(a)));
        path = new AMapNaviPath(length, (int) Math.round(length / WALK_SPEED), 0);
        post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteSuccess();
                }
            }
        });
        return true;
    }

    public void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }

    public boolean startNavi(final int mode) {
        if (path == null) {
            return false;
        }
        navigating = true;
        final AMapNaviPath p = path;
        post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    if (!navigating) return;
                    l.onStartNavi(mode);
                    l.onNaviInfoUpdate(new NaviInfo(p.getAllTime(), p.getAllLength(), ICON_STRAIGHT));
                    l.onGetNavigationText(TEXT_NAVI, "开始导航，全程" + p.getAllLength() + "米");
                }
            }
        });
        return true;
    }

    public void stopNavi() {
        navigating = false;
    }

    public void destroy() {
        synchronized (AMapNavi.class) {
            navigating = false;
            listeners.clear();
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
