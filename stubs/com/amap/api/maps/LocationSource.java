// Stand-in for the AMap map SDK (com.amap.api:3dmap), which no reachable registry serves.
// Supplies the map's own position: activate() is called when "my location" is enabled.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
