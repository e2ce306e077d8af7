/*
 * Stand-in for RapidFloatingActionButton (JitPack/jcenter, on no reachable registry): the frame
 * that holds the page, the button and, while open, the menu of labels.
 */
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RapidFloatingActionLayout extends FrameLayout {
    public RapidFloatingActionLayout(Context context) {
        super(context);
    }

    public RapidFloatingActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
