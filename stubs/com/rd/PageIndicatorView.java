/*
 * Stand-in for the PageIndicatorView library (com.rd), served from jcenter and not on any
 * reachable registry. Own code: a row of dots, one per page, the selected one drawn dark; it
 * follows a ViewPager it is given.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Radius, gap and the two dot colours are fixed here; unlike the library, no piv_
        // attributes from attrs are read.
        radius = 3 * density;
        spacing = 8 * density;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    /** Takes the page count from the pager's adapter and follows its selected page. */
    public void setViewPager(ViewPager pager) {
        if (pager == null) {
            return;
        }
        if (pager.getAdapter() != null) {
            setCount(pager.getAdapter().getCount());
        }
        setSelection(pager.getCurrentItem());
        // Only the selected page is followed; the library also animates the dots while a page is
        // being dragged.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelection(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * 2 * radius + Math.max(0, count - 1) * spacing;
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? 0xFF333333 : 0xFFCCCCCC);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
