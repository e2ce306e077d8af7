// Stand-in for the AMap map SDK (com.amap.api:3dmap), which no reachable registry serves.
// Makes marker icons.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
