/*
 * GridView that grows to the height of all its rows instead of scrolling them, with the selector,
 * overscroll effect and scrollbars turned off.
 */
package com.elledor.webtv.commonlib.utils.ninephotolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 解决GridView高度适配问题
 */
public class BGAHeightWrapGridView extends GridView {
    public BGAHeightWrapGridView(Context context) {
        this(context, null);
    }

    public BGAHeightWrapGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public BGAHeightWrapGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //设置默认选中时图片设置为透明
        setSelector(android.R.color.transparent);
        // 设置OverScroll模式为OVER_SCROLL_NEVER
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * 重写onMeasure方法的目的就是使用AT_MOST作为Mode，使高度随内容完全展开。
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size within the 30 bits a MeasureSpec holds, since the top
        // two bits carry the mode. With AT_MOST and that large a cap, GridView measures the height
        // of every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
