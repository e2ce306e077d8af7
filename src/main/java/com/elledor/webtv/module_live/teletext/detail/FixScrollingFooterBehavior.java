/*
 * Sets a scrolling view's bottom padding inside a CoordinatorLayout from its AppBarLayout each
 * time the bar moves, so the padding shrinks as the bar collapses.
 */
package com.elledor.webtv.module_live.teletext.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {
    /**
     * 将child的底部padding设置为AppBarLayout当前的可滚动范围加上其top，使两者对齐。
     */

    private AppBarLayout appBar;

    public FixScrollingFooterBehavior() {
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Only the first dependency is cached and reused later; the cast assumes it is an
        // AppBarLayout.
        if (appBar == null) {
            appBar = (AppBarLayout) dependency;
        }
        boolean result = super.onDependentViewChanged(parent, child, dependency);

        int appBarBottom = getAppBarBottom(appBar);
        // Padding and layout are requested only when the value changes, so repeated callbacks with
        // an unchanged bar cost nothing.
        boolean paddingChanged = appBarBottom != child.getPaddingBottom();
        //老子要手动移动，让两个对齐
        if (paddingChanged) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), appBarBottom);
            child.requestLayout();
        }

        // 如果parent或者child发生了高度变化，就返回true，
        return paddingChanged || result;
    }

    private int getAppBarBottom(AppBarLayout appBarLayout) {
        // E.g. a scroll range of 300 with top 0 gives 300; with top -120 it gives 180.
        int heightAppBarLayout = appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
        return heightAppBarLayout;
    }
}
