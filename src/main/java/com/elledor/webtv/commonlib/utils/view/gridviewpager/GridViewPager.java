/*
 * Builds one GridView per page when the data adapter is set, keeps them in pages, and serves those
 * same instances to the pager through the inner PagesAdapter rather than creating views on demand.
 * A tap on a grid cell goes to the data adapter's onGridItemClick together with its page number.
 * When the height is not fixed by the parent, onMeasure measures every page at full height and
 * makes the pager exactly as tall as the tallest, so the height does not change while swiping.
 */
package com.elledor.webtv.commonlib.utils.view.gridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu pager: the items of a GridViewPagerDataAdapter are shown as pages of grids, one page per
 * rows × columns items. The pager is as tall as its tallest page.
 */
public class GridViewPager extends ViewPager {

    private GridViewPagerDataAdapter<?> dataAdapter;
    /**
     * Index equals page number; rebuilt only in setGridViewPagerDataAdapter, so each grid keeps
     * its scroll and adapter between visits.
     */
    private final List<GridView> pages = new ArrayList<>();

    public GridViewPager(@NonNull Context context) {
        super(context);
    }

    public GridViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The argument must not be null. Example: 10 items with 2 rows × 4 columns make a page size of
     * 8 and 2 pages. A new PagesAdapter makes the pager drop old pages, and requestLayout lets
     * onMeasure take the new heights.
     */
    public void setGridViewPagerDataAdapter(GridViewPagerDataAdapter<?> dataAdapter) {
        this.dataAdapter = dataAdapter;
        pages.clear();
        for (int i = 0; i < dataAdapter.getPageCount(); i++) {
            pages.add(createPage(dataAdapter, i));
        }
        setAdapter(new PagesAdapter());
        requestLayout();
    }

    /**
     * The generic T ties the page's items to the grid adapter type; pageNo is captured so each tap
     * knows its page.
     */
    private <T> GridView createPage(final GridViewPagerDataAdapter<T> adapter, final int pageNo) {
        GridView grid = new GridView(getContext()) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                // Put back in a window (its home page left the tab pager and came back), a grid
                // marks its data changed and takes no tap until it is laid out again.
                requestLayout();
            }
        };
        grid.setNumColumns(adapter.columnInOnePage);
        grid.setSelector(android.R.color.transparent);
        grid.setVerticalScrollBarEnabled(false);
        grid.setOverScrollMode(OVER_SCROLL_NEVER);
        grid.setAdapter(adapter.getGridViewAdapter(adapter.getPageData(pageNo), pageNo));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts within the page, so the overall index is pageNo × page size +
                // position, e.g. page 1, cell 2 with 8 per page is item 10.
                adapter.onGridItemClick(parent, view, position, id, pageNo);
            }
        });
        return grid;
    }

    public int getPageCount() {
        return pages.size();
    }

    public GridViewPagerDataAdapter<?> getGridViewPagerDataAdapter() {
        return dataAdapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent is kept; with no pages super measures as usual.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && !pages.isEmpty()) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
            // AT_MOST with the largest size a spec can hold makes a grid measure all its rows.
            int childHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            int height = 0;
            for (GridView page : pages) {
                // Pages not yet added by the pager have no params; ViewPager's own are given so
                // they can be measured now.
                if (page.getLayoutParams() == null) {
                    page.setLayoutParams(new LayoutParams());
                }
                // Every page is measured, not only the visible one, so the tallest page decides.
                page.measure(childWidthSpec, childHeightSpec);
                height = Math.max(height, page.getMeasuredHeight());
            }
            // Example: pages 300 and 220 tall with 8 padding top and bottom give an exact height
            // of 316.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GridView page = pages.get(position);
            // The same grid instance is reused, and addView throws for a view that still has a
            // parent, so it is detached first.
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            // The page itself is the key, which isViewFromObject checks by identity.
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The grid stays in pages, so instantiateItem can add it again later.
            container.removeView((View) object);
        }
    }
}
