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

    private PagerSnapHelper snapHelper;
    private OnViewPagerListener pageListener;
    /**
     * Last signed delta given to S1 or U1; both axes share it, so the latest call wins. Its sign
     * picks isBottom in onPageAttached.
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
     * Returns -1 when the snap helper finds no view.
     */
    public int getCurrentPosition() {
        View viewIdle = snapHelper.findSnapView(this);

        if (viewIdle != null) {
            return u0(viewIdle);
        } else {
            return -1;
        }
    }

    public void setPageListener(OnViewPagerListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public int S1(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Record the delta before delegating, so the attach callback can tell which way the list
        // moved.
        scrollDistance = dy;
        return super.S1(dy, recycler, state);
    }

    @Override
    public int U1(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDistance = dx;
        return super.U1(dx, recycler, state);
    }

    @Override
    public void Z0(RecyclerView view) {
        super.Z0(view);
        // PagerSnapHelper makes flings settle on exactly one page, which findSnapView then
        // reports.
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        view.addOnChildAttachStateChangeListener(childAttachStateChangeListener);
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        /**
         * child view add into recyclerView
         */
        @Override
        public void b(View view) {
            // Zero counts as toward the bottom, so views attached before any scroll report
            // isBottom true.
            if (scrollDistance >= 0) {
                if (pageListener != null) {
                    pageListener.onPageAttached(true, u0(view));
                }
            } else {
                if (pageListener != null) {
                    pageListener.onPageAttached(false, u0(view));
                }
            }
        }

        /**
         * child view remove from recyclerView
         */
        @Override
        public void d(View view) {
            // Detach is reported only while S() equals SCROLL_STATE_DRAGGING, and no position is
            // passed.
            if (pageListener != null && S() == RecyclerView.SCROLL_STATE_DRAGGING) {
                pageListener.onPageDetached();
            }
        }
    };

    @Override
    public void x1(int state) {
        // Only SCROLL_STATE_IDLE is handled; other states send no callback.
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                View viewIdle = snapHelper.findSnapView(this);
                if (viewIdle != null) {
                    int postion = u0(viewIdle);
                    S();
                    // Fires only when a listener is set and S() is at most 2. With i0() returning
                    // 5, position 4 is reported as last.
                    if (pageListener != null && S() <= 2) {
                        pageListener.onPageSelected(postion, postion == i0() - 1);
                    }
                }
                break;
            }
        }
    }
}
