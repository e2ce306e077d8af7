// Stand-in for the AMap map SDK (com.amap.api:3dmap), which no reachable registry serves.
// A camera move: the box to fit and the padding around it in pixels.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {

    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public int getPadding() {
        return padding;
    }
}
