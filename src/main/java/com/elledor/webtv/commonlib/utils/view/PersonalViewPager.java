package com.elledor.webtv.commonlib.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for use inside a scrolling parent: with a height of wrap_content it takes the height
 * of the current page, so callers request a new layout when the page changes.
 */
public class PersonalViewPager extends ViewPager {

    public PersonalViewPager(@NonNull Context context) {
        super(context);
    }

    public PersonalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getChildCount() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int childWidthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            View current = currentPage(width);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE || (current != null && child != current)) {
                    continue;
                }
                child.measure(childWidthSpec, unspecified);
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The page laid out at the current item's place, or null before the first layout (then the
     * tallest page is used).
     */
    private View currentPage(int width) {
        int pageWidth = width - getPaddingLeft() - getPaddingRight();
        if (pageWidth <= 0) {
            return null;
        }
        int left = getPaddingLeft() + getCurrentItem() * (pageWidth + getPageMargin());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (!params.isDecor && child.getWidth() > 0 && Math.abs(child.getLeft() - left) < pageWidth / 2) {
                return child;
            }
        }
        return null;
    }
}
