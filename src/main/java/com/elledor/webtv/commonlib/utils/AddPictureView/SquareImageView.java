/*
 * Image view that measures itself as a square, giving the height the same constraint as the width.
 */
package com.elledor.webtv.commonlib.utils.AddPictureView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 高度使用宽度的测量规格，保持正方形
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec in place of the height spec sizes both sides under one
        // constraint, so an exact 300px width also gives a 300px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
