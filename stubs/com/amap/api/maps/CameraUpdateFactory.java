// Stand-in for the AMap map SDK (com.amap.api:3dmap), which no reachable registry serves.
// Makes camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
