/*
 * A TextureView whose measured size can be pinned to a width:height ratio. setAspectRatio stores
 * the ratio and requests a new layout, and onMeasure then shrinks one side of the space offered so
 * the view keeps that ratio.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 调整预览view的宽高比，便于显示画面
 */
public class AutoFitTextureView extends TextureView {

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int ratioWidth = 0;
    private int ratioHeight = 0;

    /**
     * Only the proportion matters, so 4,3 and 640,480 give the same result. Negative values throw,
     * and a zero in either argument switches the ratio off.
     */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Keeps the side that fits. Offered 1080x1920 with ratio 3:4, 1920*3/4 = 1440 is more
            // than 1080, so the view is measured 1080x1440.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }

}
