/*
 * Frame layout that takes mainly downward drags away from its children and moves itself down with
 * the finger. onInterceptTouchEvent and onTouchEvent share the start point and the swiping flag.
 * Once swiping is set, the move offset drives translationY and onSwipe. On release the listener is
 * told to dismiss, or the view animates back and reports a reset.
 */
package com.elledor.webtv.commonlib.utils.view.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 *描　　述: 下滑关闭手势容器，内容跟随手指下移，松手后超过距离则关闭，否则复位
 *
 */
public class VideoGestureView extends FrameLayout {

    /**
     * 下滑手势回调
     */
    public interface OnSwipeListener {

        /**
         * 滑动中
         *
         * @param dy 向下滑动的距离(px)
         */
        void onSwipe(float dy);

        /** 松手未达到关闭距离，已复位 */
        void onSwipeReset();

        /** 松手超过关闭距离 */
        void onSwipeDismiss();
    }

    /** Distance, in dp, a downward swipe must pass to close. */
    private static final int DISMISS_DISTANCE_DP = 120;

    private OnSwipeListener onSwipeListener;
    /**
     * System touch slop in pixels; a downward move must exceed it to start a swipe.
     */
    private final int touchSlop;
    /**
     * 120 dp in pixels, for example 360 px at density 3.
     */
    private final float dismissDistance;
    private float downX;
    private float downY;
    /**
     * Current offset, never below zero, cleared after each release.
     */
    private float swipeY;
    private boolean swiping;

    public VideoGestureView(Context context) {
        this(context, null);
    }

    public VideoGestureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dismissDistance = DISMISS_DISTANCE_DP * getResources().getDisplayMetrics().density;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves itself; local coordinates
                // would shift with its translation.
                downX = ev.getRawX();
                downY = ev.getRawY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Only a mainly downward move is taken from the children.
                if (!swiping && dy > touchSlop && dy > Math.abs(dx)) {
                    swiping = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the children and sends it to
        // onTouchEvent.
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // Accepting the down lets this view get the gesture when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                if (!swiping && dy > touchSlop && dy > Math.abs(event.getRawX() - downX)) {
                    swiping = true;
                }
                if (swiping) {
                    // Moving back above the start point holds the view at zero instead of lifting
                    // it.
                    swipeY = Math.max(0, dy);
                    setTranslationY(swipeY);
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipe(swipeY);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Dismiss needs an up past the distance, and a cancel always resets. After a
                    // dismiss the view is left at its current offset.
                    if (swipeY > dismissDistance && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (onSwipeListener != null) {
                            onSwipeListener.onSwipeDismiss();
                        }
                    } else {
                        animate().translationY(0).setDuration(200).start();
                        if (onSwipeListener != null) {
                            onSwipeListener.onSwipeReset();
                        }
                    }
                    swipeY = 0;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
