// Stand-in for the AMap (AutoNavi) SDK class of this name (not served): keyword POI search.
// No place database here: the search is computed from its input. A non-empty keyword gives
// RESULTS items named after it ("keyword", "keyword(2)", ...), placed around the position of the
// "amap.location" setting at offsets derived from the keyword and the item number, so the same
// keyword always lands at the same places. The city code is kept but does not change the result.
// Results arrive on the main thread after searchPOIAsyn returns, with code 0 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    static final int RESULTS = 3;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String query, ctgr, city;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> items = new ArrayList<>();
        String kw = query.query == null ? "" : query.query.trim();
        if (!kw.isEmpty()) {
            AMapLocation here = AMapLocationClient.current();
            for (int i = 0; i < RESULTS; i++) {
                int h = (kw + "#" + i).hashCode();
                // up to about 0.02 degrees (2 km) from here in each direction
                double dLat = ((h & 0xffff) / 65535.0 - 0.5) * 0.04;
                double dLng = (((h >>> 16) & 0xffff) / 65535.0 - 0.5) * 0.04;
                String title = i == 0 ? kw : kw + "(" + (i + 1) + ")";
                items.add(new PoiItem(String.valueOf(h), new LatLonPoint(here.getLatitude() + dLat,
                        here.getLongitude() + dLng), title, title));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(items), 0);
                }
            }
        });
    }
}
