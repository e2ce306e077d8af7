package com.elledor.webtv.commonlib.utils.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down. The pages are laid out side by side as usual; a page
 * transformer moves each one from beside the current page to below or above it, and touch events
 * have their x and y swapped so that a vertical drag pages. A transformer set by the caller runs
 * first and its changes are kept.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VerticalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        super.setPageTransformer(true, new VerticalTransformer(null), View.LAYER_TYPE_NONE);
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer, int pageLayerType) {
        super.setPageTransformer(reverseDrawingOrder, new VerticalTransformer(transformer), pageLayerType);
    }

    private static class VerticalTransformer implements PageTransformer {
        private final PageTransformer inner;

        VerticalTransformer(PageTransformer inner) {
            this.inner = inner;
        }

        @Override
        public void transformPage(@NonNull View page, float position) {
            page.setTranslationY(0);
            if (inner != null) {
                inner.transformPage(page, position);
            }
            // Cancels the sideways slide and moves the page by the same share of its height.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getTranslationY() + position * page.getHeight());
        }
    }

    /**
     * Maps the touch point so that vertical movement reads as horizontal movement, and back.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width == 0 || height == 0) {
            return ev;
        }
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * ViewPager asks this before taking a drag from its pages, with swapped values: dx is the
     * vertical move and (x, y) the swapped point. A page content that can still scroll vertically
     * that way keeps the drag.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v == this && getWidth() > 0 && getHeight() > 0) {
            float realX = (float) y / getHeight() * getWidth();
            float realY = (float) x / getWidth() * getHeight();
            return descendantCanScrollVertically(this, -dx, realX, realY);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    private static boolean descendantCanScrollVertically(ViewGroup group, int direction, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
            float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
            if (child.getVisibility() != VISIBLE || cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(direction)) {
                return true;
            }
            if (child instanceof ViewGroup && descendantCanScrollVertically((ViewGroup) child, direction, cx, cy)) {
                return true;
            }
        }
        return false;
    }
}
