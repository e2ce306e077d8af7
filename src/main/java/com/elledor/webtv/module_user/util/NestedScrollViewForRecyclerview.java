/*
 * Scrolls itself before letting its content scroll when the finger moves upward.
 * dispatchTouchEvent tracks the last touch Y; on an upward move it scrolls this view by the
 * distance moved and consumes the event while the first child still extends below the visible
 * area, so an inner list receives upward drags only once this container reaches its bottom.
 * Downward moves and other events go through normal NestedScrollView handling.
 */
package com.elledor.webtv.module_user.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class NestedScrollViewForRecyclerview extends NestedScrollView {

    /**
     * Y of the previous DOWN or MOVE event in this view's coordinates; updated on every move so
     * that dy is the step since the last event.
     */
    private float lastTouchY;

    public NestedScrollViewForRecyclerview(Context context) {
        super(context);
    }

    public NestedScrollViewForRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewForRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = event.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                //判断手指运动的方向
                if (event.getY() < lastTouchY) {    //上滑
                    // Example: lastTouchY 500 and current Y 480 give dy 20, scrolling this view 20
                    // px further down its content.
                    int dy = (int) (lastTouchY - event.getY());
                    lastTouchY = event.getY();
                    //判断子view是否到达底部
                    View childView = getChildAt(0);
                    // Bottom test: with a child 2000 px tall, height 800 and scrollY 1100, 2000 >
                    // 1900 so this view scrolls; at scrollY 1200 the move falls through to super.
                    // Returning true skips super, so children never see a consumed move.
                    if (childView != null && childView.getMeasuredHeight() > getScrollY() + this.getHeight()) {
                        smoothScrollBy(0, dy);
                        return true;
                    }
                } else {
                    // Downward or stationary moves only refresh the reference point and are then
                    // handled by super.
                    lastTouchY = event.getY();
                }
                break;
            }
        }

        return super.dispatchTouchEvent(event);
    }
}
