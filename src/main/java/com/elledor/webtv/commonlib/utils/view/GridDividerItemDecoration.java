package com.elledor.webtv.commonlib.utils.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of dividerSize pixels between the cells of a grid (none at the outer edges), painted in
 * the given colour. The gap is shared out so every column keeps the same width.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerSize;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int dividerSize, int color) {
        this.dividerSize = dividerSize;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // Column c of n takes c*d/n on its left and d-(c+1)*d/n on its right, so every column
        // gives up (n-1)*d/n in all and two neighbours together leave a gap of d.
        outRect.left = column * dividerSize / spanCount;
        outRect.right = dividerSize - (column + 1) * dividerSize / spanCount;
        outRect.top = position >= spanCount ? dividerSize : 0;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, offsets);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            c.drawRect(offsets.left, offsets.top, left, offsets.bottom, paint);
            c.drawRect(right, offsets.top, offsets.right, offsets.bottom, paint);
            c.drawRect(left, offsets.top, right, top, paint);
            c.drawRect(left, bottom, right, offsets.bottom, paint);
        }
    }
}
