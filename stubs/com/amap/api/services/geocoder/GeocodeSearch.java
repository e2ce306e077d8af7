// Stand-in for the AMap search SDK (com.amap.api:search), which no reachable registry serves.
// AMap's geocoding server can't be had here and nothing replaces it, so a reverse geocoding
// search ends, on the main thread, with a result holding no address and an error code; callers
// then show their own fallback text.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {

    /** Coordinates already in AMap's system. */
    public static final String AMAP = "autonavi";
    /** Coordinates from GPS. */
    public static final String GPS = "gps";
    /** The geocoding service is not available. */
    public static final int CODE_SERVICE_UNAVAILABLE = 1804;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onRegeocodeSearched(new RegeocodeResult(query, null), CODE_SERVICE_UNAVAILABLE);
            }
        });
    }
}
