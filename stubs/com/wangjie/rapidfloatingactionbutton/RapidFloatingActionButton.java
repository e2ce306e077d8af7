/*
 * Stand-in for RapidFloatingActionButton (JitPack/jcenter): a round button with a word on it that
 * opens and closes the menu through its helper.
 */
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RapidFloatingActionButton extends TextView {
    public RapidFloatingActionButton(Context context) {
        this(context, null);
    }

    public RapidFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(0xFFD32F2F);
        setBackground(round);
    }
}
