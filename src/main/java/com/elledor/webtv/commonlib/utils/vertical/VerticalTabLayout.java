/*
 * A ScrollView holding one vertical LinearLayout, tabStrip, whose children are QTabViews built
 * from the adapter in index order. selectedPosition holds the checked tab: select updates it, has
 * every tab compare itself with it, posts a scroll that brings the tab into view, and invalidates
 * so dispatchDraw paints the indicator beside that tab. setTabSelected adds listener callbacks on
 * top of select, while setTabAdapter calls select directly, so the first check is silent.
 * TabAdapter supplies the count and, for each tab, its title, icon, gravity and weight.
 */
package com.elledor.webtv.commonlib.utils.vertical;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable column of tabs built from a TabAdapter. Tapping a tab (or setTabSelected) checks it,
 * draws the indicator bar at its left edge and tells the listeners; tapping the checked tab again
 * reports a reselect.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * One indicator shared by all tabs; dispatchDraw moves its bounds to the checked tab on every
     * draw.
     */
    private final TabIndicator indicator = new QTabIndicator();
    private TabAdapter adapter;
    /**
     * -1 means nothing is checked; getTabAt(-1) gets null from getChildAt, so dispatchDraw draws
     * no indicator.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches tabStrip to at least the ScrollView's height, so weighted tabs have that
        // height to share.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The indicator takes the theme's colorAccent, with a fixed colour when the theme does not
        // set it.
        TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        indicator.setColor(ta.getColor(0, 0xFFFF4081));
        ta.recycle();
        // 3 dp wide; density 3.0 gives 9 px.
        indicator.indicatorWidth = (int) (3 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /**
     * Rebuilds all tabs from the adapter and checks the first one without telling the listeners.
     */
    public void setTabAdapter(TabAdapter adapter) {
        this.adapter = adapter;
        tabStrip.removeAllViews();
        // Reset before rebuilding, so a null or empty adapter leaves no checked tab and no
        // indicator.
        selectedPosition = -1;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            QTabView tab = new QTabView(getContext());
            tab.setPosition(i);
            tab.setTitle(adapter.getTabTitle(i));
            tab.setIcon(adapter.getTabIcon(i));
            tab.setTitleGravity(adapter.getTabGravity(i));
            int weight = adapter.getTabWeight(i);
            // A positive weight gives the tab height 0 plus a share of the leftover height;
            // otherwise the tab is as tall as its content. Example: two tabs of weight 1 in a 600
            // px column get 300 px each.
            LinearLayout.LayoutParams params = weight > 0
                    ? new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, weight)
                    : new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, params);
        }
        if (adapter.getCount() > 0) {
            // select rather than setTabSelected, so no listener hears about this first check.
            select(0);
        }
    }

    public TabAdapter getTabAdapter() {
        return adapter;
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    /**
     * The tab at position, or null when there is none.
     */
    public TabView getTabAt(int position) {
        return (TabView) tabStrip.getChildAt(position);
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    public void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        // Compared before select overwrites selectedPosition.
        boolean reselected = position == selectedPosition;
        select(position);
        // Iterates a copy, so a listener may add or remove listeners during its callback without a
        // ConcurrentModificationException.
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    private void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // Every tab gets the same index, so the old tab unchecks and the new one checks in one
            // pass.
            getTabAt(i).selectTab(position);
        }
        final TabView tab = getTabAt(position);
        // Scrolls the checked tab into view once it has been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                // Scrolls up when the tab's top is above the visible area, or down just enough to
                // show its bottom; a tab already in view causes no scroll. Example: scrollY 0,
                // height 500 and tab bottom 620 scroll to 120.
                if (tab.getTop() < getScrollY()) {
                    smoothScrollTo(0, tab.getTop());
                } else if (tab.getBottom() > getScrollY() + getHeight()) {
                    smoothScrollTo(0, tab.getBottom() - getHeight());
                }
            }
        });
        // Redraws so dispatchDraw moves the indicator to the new tab.
        invalidate();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        // Removes one matching entry; a listener added twice stays registered once.
        listeners.remove(listener);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        TabView tab = getTabAt(selectedPosition);
        if (tab != null) {
            // Tab bounds are relative to tabStrip, so its top is added; the bar is drawn after the
            // children, on top of them, in scrolled content coordinates, so it moves with the
            // tabs.
            int top = tabStrip.getTop();
            indicator.setBounds(tabStrip.getLeft(), top + tab.getTop(), tabStrip.getLeft() + indicator.indicatorWidth, top + tab.getBottom());
            indicator.draw(canvas);
        }
    }

    /**
     * onTabReselected fires when the already checked tab is tapped or set again; onTabSelected
     * fires for any other tab.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
