/*
 * Stand-in for the PhotoView library (com.bm.library), served from jcenter and not on any
 * reachable registry. Own code: an ImageView that, once enable() turns zooming on, doubles its
 * picture on a double tap up to the maximum scale and returns it to full view on the next.
 */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final GestureDetector gestureDetector;
    private boolean zoomEnabled;
    private float maxScale = 2.5f;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled) {
                    return false;
                }
                scale = scale > 1f ? 1f : Math.min(2f, maxScale);
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        zoomEnabled = true;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            // Taps go through the detector, which reports a single tap as a click.
            gestureDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
