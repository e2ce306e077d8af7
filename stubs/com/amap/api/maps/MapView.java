// Stand-in for the AMap map SDK (com.amap.api:3dmap), which no reachable registry serves. Map
// tiles can't be drawn here: the view is a plain area (a light fill) that holds its AMap, tells
// it once, after first being attached, that the map has loaded, and shows its info windows.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap map;
    private boolean loaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFE6ECE3);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) {
            map.setMyLocationEnabled(false);
            map.clear();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loaded) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!loaded) {
                        loaded = true;
                        getMap().dispatchMapLoaded();
                    }
                }
            });
        }
    }
}
