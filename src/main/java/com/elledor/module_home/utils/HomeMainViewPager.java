/*
 * A ViewPager whose one-argument setCurrentItem always jumps straight to the page by forwarding
 * smoothScroll as false, so page changes made through it never show the sliding animation.
 */
package com.elledor.module_home.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class HomeMainViewPager extends ViewPager {

    public HomeMainViewPager(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item,false);
    }

    public HomeMainViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
