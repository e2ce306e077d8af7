// Stand-in for the AMap map SDK (com.amap.api:3dmap), which no reachable registry serves.
// A marker placed on an AMap; its info window is shown inside the MapView.
package com.amap.api.maps.model;

public class Marker {

    /** What the owning map does for a marker: show or hide its info window. */
    public interface Host {
        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);
    }

    private final Host host;
    private final MarkerOptions options;
    private float anchorU = 0.5f;
    private float anchorV = 1f;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public boolean isInfoWindowEnable() {
        return options.infoWindowEnable;
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }
}
