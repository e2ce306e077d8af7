package com.elledor.webtv.commonlib.utils.AddPictureView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of picked pictures (cells are usually SquareImageView) on a form that scrolls as a whole:
 * it shows every row at full height instead of scrolling on its own.
 */
public class GridImageView extends GridView {

    public GridImageView(Context context) {
        super(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can hold makes GridView measure all rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
