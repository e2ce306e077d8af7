/*
 * Sizes the pager to the height of its first child, measured without a height limit, so it can sit
 * inside a scroll view. With no child yet, the pager is measured 0 px tall.
 */
package com.elledor.webtv.module_user.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerForNS extends ViewPager {

    public ViewPagerForNS(Context context) {
        super(context);
    }

    public ViewPagerForNS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View view = getChildAt(0);
        if (view != null) {
            // UNSPECIFIED lets the child report its full content height; only the child at index 0
            // decides the pager's height.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }
        // EXACTLY makes super use this measured height instead of the parent's height constraint.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
