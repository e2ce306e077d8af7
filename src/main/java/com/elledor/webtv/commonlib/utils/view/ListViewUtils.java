package com.elledor.webtv.commonlib.utils.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Sizes list-type views to their whole content, for use inside a scrolling parent.
 */
public class ListViewUtils {

    /**
     * Sets the grid's height to the sum of its rows (each row as tall as its tallest cell) plus
     * extraHeight pixels. numColumns must match the grid's column count. A grid without adapter
     * is left as it is.
     */
    public static void setGridViewHeight(int numColumns, GridView gridView, int extraHeight) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || numColumns <= 0) {
            return;
        }
        int count = adapter.getCount();
        int columnWidth = gridView.getWidth() > 0 ? gridView.getWidth() / numColumns : 0;
        int widthSpec = columnWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(columnWidth, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int rowStart = 0; rowStart < count; rowStart += numColumns) {
            int rowHeight = 0;
            for (int i = rowStart; i < Math.min(rowStart + numColumns, count); i++) {
                View item = adapter.getView(i, null, gridView);
                item.measure(widthSpec, heightSpec);
                rowHeight = Math.max(rowHeight, item.getMeasuredHeight());
            }
            totalHeight += rowHeight;
        }
        int rows = (count + numColumns - 1) / numColumns;
        if (rows > 1) {
            totalHeight += gridView.getVerticalSpacing() * (rows - 1);
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        params.height = totalHeight + extraHeight + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }
}
