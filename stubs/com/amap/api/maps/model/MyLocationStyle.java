// Stand-in for the AMap map SDK (com.amap.api:3dmap), which no reachable registry serves.
// Look of the "my location" dot; the stand-in map draws no dot, so the style is only accepted.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
