/*
 * Image view that, whenever it has a drawable, takes the full measured width and sets its height
 * so the drawable's width-to-height ratio is kept. Without a drawable, it measures as a normal
 * image view.
 */
package com.elledor.webtv.commonlib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ResizableImageView extends AppCompatImageView {


    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable d = getDrawable();

        if (d != null) {
            // keep the drawable's aspect ratio at the measured width
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 1080 with an 800x600 drawable gives 1080*600/800 = 810; the result is
            // rounded up, so a fractional height never loses a pixel.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight()/ (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

}
