/*
 * Stand-in for NineGridView's HackyViewPager (com.lzy.ninegrid, jcenter, on no reachable
 * registry). Own code: a ViewPager that ignores the IllegalArgumentException a zoomable child can
 * cause while intercepting touches.
 */
package com.lzy.ninegrid.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
