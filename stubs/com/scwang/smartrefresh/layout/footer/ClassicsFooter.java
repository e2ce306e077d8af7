/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), served from jcenter and not on
 * any reachable registry. Own code: a footer with a spinner and a line of text telling whether
 * pulling up loads more, more is loading, or nothing is left.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    /**
     * Only three texts are kept. Unlike the library's footer, there is no arrow and no text for
     * release, finished or failed, so the line stays on the pulling text until loading starts.
     */
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private final ProgressBar progressBar;
    private final TextView titleText;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * density));
        progressBar = new ProgressBar(context);
        int size = (int) (20 * density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = (int) (10 * density);
        addView(progressBar, lp);
        progressBar.setVisibility(GONE);
        titleText = new TextView(context);
        titleText.setTextColor(0xFF666666);
        titleText.setTextSize(14);
        titleText.setText(REFRESH_FOOTER_PULLING);
        addView(titleText);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLoading(boolean loading) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        titleText.setText(loading ? REFRESH_FOOTER_LOADING
                : noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLING);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        onLoading(false);
    }
}
