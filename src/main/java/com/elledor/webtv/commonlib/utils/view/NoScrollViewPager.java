package com.elledor.webtv.commonlib.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that the user cannot swipe: pages change only through setCurrentItem, e.g. from a
 * bottom tab bar. With setHasScrollAnim(false) the change is immediate instead of sliding.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean hasScrollAnim = true;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasScrollAnim(boolean hasScrollAnim) {
        this.hasScrollAnim = hasScrollAnim;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, hasScrollAnim);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
