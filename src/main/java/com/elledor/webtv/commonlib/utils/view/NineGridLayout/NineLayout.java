/*
 * Lays out picture views supplied by a NineAdapter. setAdapter creates or reuses up to nine child
 * views, gives each a click listener that reports its index, and removes any leftover children.
 * onMeasure gives every child the same cell size, and onLayout places them by row and column using
 * columns(count). Both measuring and layout work from the child count, not the adapter's count.
 */
package com.elledor.webtv.commonlib.utils.view.NineGridLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elledor.webtv.commonlib.entity.Image;

/**
 * Shows up to nine pictures from a NineAdapter: four in two rows of two, any other count in rows
 * of three, all cells a third of the width wide and square. A single picture is shown larger,
 * two thirds of the width, keeping the proportions of its Image size when that is known.
 */
public class NineLayout extends ViewGroup {

    /**
     * The adapter's pictures beyond the ninth are never shown.
     */
    private static final int MAX_COUNT = 9;

    private NineAdapter adapter;
    private OnItemClickListerner onItemClickListerner;
    /**
     * Defaults to zero and is used both between columns and between rows.
     */
    private int gap = 0;

    public NineLayout(Context context) {
        super(context);
    }

    public NineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Space in pixels between neighbouring pictures.
     */
    public void setGap(int gap) {
        this.gap = gap;
        requestLayout();
    }

    public void setAdapter(NineAdapter adapter) {
        this.adapter = adapter;
        // A null adapter gives a count of 0, so the trimming step below removes every child.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            // The child already at index i is offered for reuse. If the adapter returns a
            // different view, it replaces the old one at the same index, so child i always shows
            // picture i.
            View view = adapter.getView(i, old);
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i, generateDefaultLayoutParams());
            }
            // The listener is set again on every call, so a reused view reports its current index.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListerner != null) {
                        onItemClickListerner.onItemClick(NineLayout.this, position);
                    }
                }
            });
        }
        // This removes views left over from a longer earlier list.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    public NineAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListerner(OnItemClickListerner onItemClickListerner) {
        this.onItemClickListerner = onItemClickListerner;
    }

    /**
     * One picture gets one column, four get two (a 2x2 grid), and any other count gets three. For
     * example, five pictures make three columns in two rows.
     */
    private int columns(int count) {
        if (count == 1) return 1;
        if (count == 4) return 2;
        return 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int cellWidth;
        int cellHeight;
        if (count == 1) {
            // A single picture fits in a box two thirds of the content width, with its longer side
            // filling the box. With a content width of 900 the box is 600: an 800x400 image
            // becomes 600x300, and a 300x600 image becomes 300x600.
            int max = contentWidth * 2 / 3;
            cellWidth = max;
            cellHeight = max;
            Object item = adapter == null ? null : adapter.getItem(0);
            if (item instanceof Image && ((Image) item).getWidth() > 0 && ((Image) item).getHeight() > 0) {
                Image image = (Image) item;
                if (image.getWidth() >= image.getHeight()) {
                    cellHeight = max * image.getHeight() / image.getWidth();
                } else {
                    cellWidth = max * image.getWidth() / image.getHeight();
                }
            }
        } else {
            // Three cells and two gaps fill the content width for any count, so four pictures in
            // two columns leave the right third empty. A content width of 900 with a gap of 30
            // gives 280 px cells.
            cellWidth = (contentWidth - gap * 2) / 3;
            cellHeight = cellWidth;
        }
        // Ceiling division: seven pictures in three columns give three rows.
        int rows = (count + columns(count) - 1) / columns(count);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // resolveSize keeps the height within the parent's limit when the height spec is AT_MOST
        // or EXACTLY.
        int height = rows * cellHeight + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int columns = columns(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int column = i % columns;
            // Every child has the same measured size, so stepping by size plus gap produces an
            // even grid.
            int left = getPaddingLeft() + column * (child.getMeasuredWidth() + gap);
            int top = getPaddingTop() + row * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    public interface OnItemClickListerner {
        /**
         * @param view     this layout, so that tags set on it can be read back
         * @param position index of the tapped picture
         */
        void onItemClick(View view, int position);
    }
}
