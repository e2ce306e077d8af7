/*
 * Extends LoadingLayout to report finger movement. Every ACTION_MOVE passing through the layout
 * triggers the registered listener before normal dispatch continues, so children still get the
 * event.
 */
package com.elledor.webtv.module_news.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.weavey.loading.lib.LoadingLayout;

public class MyLoadingLayout extends LoadingLayout {
    private TouchEventListener touchListener;

    public MyLoadingLayout(Context context) {
        super(context);
    }

    public MyLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

           // Expects a listener to have been set before the first move arrives; the call happens
           // on every move event, not once per gesture.
           touchListener.onMove();

        }
        return super.dispatchTouchEvent(event);
    }

    public void setTouchEventListener(TouchEventListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * 自定义接口，设置触摸事件监听器
     */
    public interface TouchEventListener {
        void onMove();
    }
}
