// Stand-in for the AMap map SDK (com.amap.api:3dmap), which no reachable registry serves. Map
// tiles are a renderer's work that can't be had here: this map keeps its markers, circles,
// camera and "my location" as state without drawing them, reports onMapLoaded once its MapView
// is attached, and shows a marker's info window as a child view of the MapView.
package com.amap.api.maps;

import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps markers, circles, camera and my-location only as state and draws none of them, unlike
 * AMap, which renders them over its map tiles.
 */
public class AMap implements Marker.Host {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;
    private CameraUpdate camera;
    private Marker infoMarker;
    private View infoView;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    void dispatchMapLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    /**
     * The style is ignored here, whereas AMap applies it to the location dot it draws.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
        circles.clear();
        removeInfoView();
    }

    /**
     * The flag is ignored here; AMap keeps its my-location marker when it is true.
     */
    public void clear(boolean keepMyLocationOverlay) {
        clear();
    }

    public void moveCamera(CameraUpdate update) {
        this.camera = update;
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    /** What a tap on the marker's icon does: the listener first, then the info window. */
    public void clickMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return;
        }
        marker.showInfoWindow();
    }

    @Override
    public void showInfoWindow(final Marker marker) {
        if (!marker.isInfoWindowEnable() || !markers.contains(marker)) {
            return;
        }
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null) {
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            text.setBackgroundColor(0xFFFFFFFF);
            text.setTextColor(0xFF333333);
            text.setPadding(16, 12, 16, 12);
            view = text;
        }
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (infoWindowClickListener != null) {
                        infoWindowClickListener.onInfoWindowClick(marker);
                    }
                }
            });
        }
        removeInfoView();
        infoMarker = marker;
        infoView = view;
        // The info window is centred in the MapView, not anchored above the marker's position as
        // AMap places it.
        mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker == infoMarker) {
            removeInfoView();
        }
    }

    private void removeInfoView() {
        if (infoView != null) {
            mapView.removeView(infoView);
        }
        infoView = null;
        infoMarker = null;
    }
}
