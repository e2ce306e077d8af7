/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), served from jcenter and not on
 * any reachable registry. Own code: a header holding a round progress spinner.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar progressBar;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        int height = (int) (60 * getResources().getDisplayMetrics().density);
        setMinimumHeight(height);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        progressBar.setIndeterminate(true);
    }
}
