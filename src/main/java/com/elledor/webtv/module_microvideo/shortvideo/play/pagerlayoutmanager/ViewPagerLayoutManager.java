/*
 * Makes a RecyclerView page like a ViewPager: a PagerSnapHelper settles the list on one item at a
 * time, and page events go to an OnViewPagerListener. The two scroll overrides store the last
 * scroll delta. The child-attach listener uses its sign to say whether a page came in toward the
 * bottom (delta zero or more) or toward the top. The snap helper and the child listener are hooked
 * up only in onAttachedToWindow. When scrolling settles to idle, the snapped view's adapter
 * position is reported as selected.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play.pagerlayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Set ViewPager style layout manager
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private static final String TAG = "ViewPagerLayoutManager";

    /**
     * Used to find the page the list has settled on, both for getCurrentPosition and when
     * scrolling goes idle.
     */
    private PagerSnapHelper snapHelper;
    private OnViewPagerListener pageListener;
    /**
     * Last delta given to scrollVerticallyBy or scrollHorizontallyBy; only its sign is read. It
     * starts at 0, so pages attached before any scroll are reported with isBottom true.
     */
    private int scrollDistance;
    private RecyclerView recyclerView;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    /**
     * Returns the adapter position of the view the snap helper picks, or -1 when it finds no view,
     * such as when there are no children.
     */
    public int getCurrentPosition() {
        View viewIdle = snapHelper.findSnapView(this);

        if (viewIdle != null) {
            return getPosition(viewIdle);
        } else {
            return -1;
        }
    }

    public void setPageListener(OnViewPagerListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before calling super, because children laid out during this same scroll fire the
        // attach callback and must see the new direction.
        scrollDistance = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDistance = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attaching here rather than in the constructor gives the snap helper the real
        // RecyclerView to fling and settle.
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        view.addOnChildAttachStateChangeListener(childAttachStateChangeListener);
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        /**
         * child view add into recyclerView
         */
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // For example, a vertical scroll with dy = 40 reports onPageAttached(true, position),
            // and dy = -40 reports onPageAttached(false, position).
            if (scrollDistance >= 0) {
                if (pageListener != null) {
                    pageListener.onPageAttached(true, getPosition(view));
                }
            } else {
                if (pageListener != null) {
                    pageListener.onPageAttached(false, getPosition(view));
                }
            }
        }

        /**
         * child view remove from recyclerView
         */
        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // Detach is reported only while getChildCount() equals SCROLL_STATE_DRAGGING (1), and
            // no position is passed.
            if (pageListener != null && getChildCount() == RecyclerView.SCROLL_STATE_DRAGGING) {
                pageListener.onPageDetached();
            }
        }
    };

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                // Once movement stops, the snap helper's chosen view is the page that is now
                // showing.
                View viewIdle = snapHelper.findSnapView(this);
                if (viewIdle != null) {
                    int postion = getPosition(viewIdle);
                    getChildCount();
                    // Fires only when a listener is set and getChildCount() is at most 2. With
                    // getItemCount() returning 5, position 4 is reported as last.
                    if (pageListener != null && getChildCount() <= 2) {
                        pageListener.onPageSelected(postion, postion == getItemCount() - 1);
                    }
                }
                break;
            }
        }
    }
}
