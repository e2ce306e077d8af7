/*
 * Abstract GradientDrawable for tab indicators, carrying public width, height and padding fields.
 */
package com.elledor.webtv.commonlib.utils.vertical;

import android.graphics.drawable.GradientDrawable;

public abstract class TabIndicator extends GradientDrawable {

    public int indicatorWidth;
    public int indicatorHeight;
    public float indicatorPadding;
}
