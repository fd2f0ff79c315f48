// Stand-in for the AMap (AutoNavi) SDK class of this name (not served): the location client.
// There is no positioning here: the position comes from one setting, the Java system property
// "amap.location" = "city,cityCode,latitude,longitude,address", default Beijing (DEFAULT below).
// startLocation delivers one fix to the listener on the main thread, after the call returns.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String DEFAULT = "北京市,010,39.908722,116.397499,北京市东城区东长安街";
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    /** The fix the setting describes; an unreadable setting gives a failed fix (error code 12). */
    public static AMapLocation current() {
        String[] p = System.getProperty("amap.location", DEFAULT).split(",", 5);
        try {
            return new AMapLocation(p[0], p[1], Double.parseDouble(p[2]), Double.parseDouble(p[3]),
                    p.length > 4 ? p[4] : p[0], 0, "success");
        } catch (RuntimeException e) {
            return new AMapLocation(null, null, 0, 0, null, 12, "bad amap.location setting: " + e);
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(current());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
