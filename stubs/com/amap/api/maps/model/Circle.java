// Stand-in for the AMap map SDK (com.amap.api:3dmap), which no reachable registry serves.
// A circle on the map; contains() tells whether a point lies within its radius (great-circle
// distance on a sphere of the earth's mean radius).
package com.amap.api.maps.model;

public class Circle {

    private static final double EARTH_RADIUS_M = 6371008.8;

    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }

    public boolean contains(LatLng point) {
        if (point == null || options.center == null) {
            return false;
        }
        double lat1 = Math.toRadians(options.center.latitude);
        double lat2 = Math.toRadians(point.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(point.longitude - options.center.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double distance = 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
        return distance <= options.radius;
    }
}
