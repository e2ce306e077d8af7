package com.elledor.webtv.commonlib.utils.view.gridviewpager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of a GridViewPager: all items, cut into pages of rows × columns items. Subclasses give the
 * grid adapter for one page's items and handle taps; the tapped position is within its page.
 */
public abstract class GridViewPagerDataAdapter<T> {

    public List<T> data;
    public int rowInOnePage;
    public int columnInOnePage;

    public GridViewPagerDataAdapter(List<T> data, int rowInOnePage, int columnInOnePage) {
        this.data = data == null ? new ArrayList<T>() : data;
        this.rowInOnePage = rowInOnePage;
        this.columnInOnePage = columnInOnePage;
    }

    public int getPageSize() {
        return Math.max(1, rowInOnePage * columnInOnePage);
    }

    public int getPageCount() {
        return (data.size() + getPageSize() - 1) / getPageSize();
    }

    /**
     * The items on page pageNo, starting at 0.
     */
    public List<T> getPageData(int pageNo) {
        int start = pageNo * getPageSize();
        int end = Math.min(start + getPageSize(), data.size());
        return new ArrayList<>(data.subList(start, end));
    }

    public abstract BaseAdapter getGridViewAdapter(List<T> pageData, int pageNo);

    public abstract void onGridItemClick(AdapterView parent, View view, int position, long id, int pageNo);
}
