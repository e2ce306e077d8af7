// Stand-in for the AMap search SDK (com.amap.api:search), which no reachable registry serves.
// A coordinate as the search services take it.
package com.amap.api.services.core;

public class LatLonPoint {

    private double latitude;
    private double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
