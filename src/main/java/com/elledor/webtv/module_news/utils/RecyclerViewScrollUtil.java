/*
 * Snaps a RecyclerView so one item lines up with its top, center or bottom, after a user drag or a
 * request in code. The scroll-state listener and scrollToItem share dragging, snapPending and
 * targetPosition. A drag cancels any request and snaps to the nearest item on idle, while an
 * off-screen request scrolls first and snaps once scrolling stops.
 */
package com.elledor.webtv.module_news.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description ：RecyclerView的滚动设置
 */
public class RecyclerViewScrollUtil {
    public static final int MODE_TOP = 1;  // 顶部
    public static final int MODE_CENTER = 2;  // 居中
    public static final int MODE_BOTTOM = 3;  // 底部

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LinearInterpolator interpolator;

    private int scrollMode = MODE_CENTER; //滚动模式，默认居中
    private int currentPosition = -1;   // 当前位置
    private int targetPosition = -1;    // 滚动目标位置
    private boolean dragging = false;   // 标记是否是手动拖动的状态
    private boolean snapPending = false; // 目标不在可见范围时，滚动停止后再对齐
    private ScrollListener scrollListener;

    /**
     * 滚动监听
     */
    public interface ScrollListener {
        /**
         * 对齐到的位置发生变化时，执行此回调
         */
        void onItemSelected(int position);

        /**
         * 对齐到某个位置后，执行的回调
         */
        void onItemSettled(int position);
    }

    public RecyclerViewScrollUtil(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The layout manager must already be set and must be a LinearLayoutManager, or this cast
        // throws.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        interpolator = new LinearInterpolator();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 标记如果是手动拖动导致的停止，会执行对齐操作
                        if (dragging) {
                            dragging = false;
                            // A drag ending snaps to the child nearest the center, whatever the
                            // scroll mode.
                            alignToPosition(findNearestChild());
                        }
                        if (snapPending) {
                            snapPending = false;
                            alignToPosition(targetPosition);
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        dragging = true;
                        // Any programmatic target and pending snap are abandoned once the user
                        // takes over.
                        targetPosition = -1;
                        snapPending = false;
                        break;
                }
            }
        });
    }

    /**
     * 找到离中心最近的ItemView的下标
     *
     * @return 最近的ItemView的下标
     */
    private int findNearestChild() {
        int min = 10000;
        int nearest = 0;

        int yOff;

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child != null) {
                // yOff is the gap below the child, and |top - yOff| is zero when the child is
                // centered; for example, parent 1000, top 300 and height 400 give yOff 300 and a
                // distance of 0.
                yOff = ((ViewGroup) child.getParent()).getHeight() - child.getTop() - child.getHeight();

                if (Math.abs(child.getTop() - yOff) < min) {
                    min = Math.abs(child.getTop() - yOff);
                    nearest = i;
                }
            }
        }

        // Child index i is turned into an adapter position by adding the first visible position.
        return nearest + layoutManager.findFirstVisibleItemPosition();
    }

    /**
     * 将一个下标的Item与对齐目标对齐，即中点、上边、下边，将其移到中间、上边、下边
     *
     * @param position 要对齐的下标
     */
    private void alignToPosition(int position) {
        // The first and last items are never aligned themselves: with 10 items, 0 becomes 1 and 9
        // becomes 8, and listeners receive the adjusted value.
        if (position == 0){
            position = position + 1;
        }else if (position == recyclerView.getAdapter().getItemCount() - 1){
            position = recyclerView.getAdapter().getItemCount() - 2;
        }
        // If the item is not currently laid out, child is null and no scroll happens, but the
        // callbacks below still fire.
        View child = recyclerView.getChildAt(position - layoutManager.findFirstVisibleItemPosition());

        if (child != null) {
            if (scrollMode == MODE_TOP) {
                recyclerView.smoothScrollBy(0, child.getTop(), interpolator);
            } else {
                // Item底部到父布局底部的距离
                int yOff = ((ViewGroup) child.getParent()).getHeight() - child.getTop() - child.getHeight();

                if (scrollMode == MODE_CENTER) {
                    // Halving the difference between the gaps makes them equal: top 500, height
                    // 200 and parent 1000 give yOff 300 and a scroll of 100, leaving 400 above and
                    // 400 below.
                    recyclerView.smoothScrollBy(0, (child.getTop() - yOff) / 2, interpolator);
                } else if (scrollMode == MODE_BOTTOM) {
                    // Scrolling by -yOff moves the item down until its bottom meets the parent's
                    // bottom.
                    recyclerView.smoothScrollBy(0, -yOff, interpolator);
                }
            }
        }

        // onItemSettled fires on every alignment, while onItemSelected fires only when the aligned
        // position differs from the last one.
        if (scrollListener != null) {
            scrollListener.onItemSettled(position);
        }

        if (currentPosition != position) {
            currentPosition = position;
            if (scrollListener != null) {
                scrollListener.onItemSelected(position);
            }
        }
    }

    /**
     * 跳转到一个下标
     *
     * @param position 要跳转到的下标
     */
    public void scrollToItem(int position) {
        if (layoutManager.findFirstVisibleItemPosition() == -1) {
            return;
        }

        if (position >= recyclerView.getAdapter().getItemCount()) {
            return;
        }

        // Asking again for the current target does nothing, unless the user has dragged since.
        if (targetPosition == position) {
            return;
        }

        targetPosition = position;

        // A visible item aligns at once. Otherwise the list scrolls toward it, and snapPending
        // makes the idle handler align on targetPosition.
        if (position >= layoutManager.findFirstVisibleItemPosition() && position <= layoutManager.findLastVisibleItemPosition()) {
            alignToPosition(position);
        } else {
            snapPending = true;
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * 获取当前选中的下标
     *
     * @return 获取当前已经停止滚动的下标
     */
    public int getCurrentPosition() {
        // Stays -1 until the first alignment, then holds the adjusted position passed to
        // listeners.
        return currentPosition;
    }

    /**
     * 设置滚动监听器
     *
     * @param scrollListener 滚动监听器
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 设置滚动模式，默认为居中模式
     *
     * @param scrollMode 滚动模式
     */
    public void setScrollMode(int scrollMode) {
        // Values other than the three MODE constants cause no scrolling, though alignment
        // callbacks still fire.
        this.scrollMode = scrollMode;
    }
}
