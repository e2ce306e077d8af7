/*
 * Turns a view's clicks into a double-click detector: a click within 300 ms of the last recorded
 * click calls scrollToTop on the supplied view.
 */
package com.elledor.webtv.commonlib.utils;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 监听双击滑动到栏目顶部的监听器
 */
public class DoubleClickBackToContentTopListener implements View.OnClickListener {
    public interface IBackToContentTopView {
        void scrollToTop();
    }

    /**
     * 双击的间隔时间
     */
    private final long intervalMillis;
    private long lastClickTime;
    private final IBackToContentTopView view;

    /**
     * 构造
     *
     * @param backToContentTopView HomeActivity实现IBackToContentTopView
     */
    public DoubleClickBackToContentTopListener(@NonNull IBackToContentTopView backToContentTopView) {
        this.intervalMillis = 300L;
        this.lastClickTime = 0;
        this.view = backToContentTopView;
    }

    /**
     * 双击事件
     *
     * @param v
     */
    public void onDoubleClick(View v) {
        // Not final, unlike onClick, so subclasses can change the double-click action.
        this.view.scrollToTop();
    }

    /**
     * 单击事件
     *
     * @param v
     */
    @Override
    public final void onClick(View v) {
        long timeInternal = System.currentTimeMillis();
        // The recorded time is not refreshed on a double click. Clicks at T, T+200 and T+250
        // therefore trigger two scrolls, since both later clicks fall within 300 ms of T.
        if (timeInternal - lastClickTime > intervalMillis) {
            // 如果超出了, 把当前时间去替换旧时间
            this.lastClickTime = timeInternal;
        } else {
            this.onDoubleClick(v);
        }
    }
}
