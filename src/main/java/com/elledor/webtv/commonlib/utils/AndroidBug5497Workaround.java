/*
 * Keeps an activity's content view above the soft keyboard. After install, each global layout pass
 * reads the bottom edge of the window's visible frame; when that edge has changed, it sets the
 * view's layout height to it and requests a layout. The anonymous listener references the
 * instance, so the instance lives as long as the view tree observer holds the listener. Separate
 * installs share no state.
 */
package com.elledor.webtv.commonlib.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

//解决键盘弹出后，底部布局无法被顶起的问题
public class AndroidBug5497Workaround {
    private View contentView;
    private int lastVisibleHeight;
    private ViewGroup.LayoutParams layoutParams;

    /**
     * A null view registers nothing, which leaves the instance inert.
     */
    private AndroidBug5497Workaround(View contentView) {
        if (contentView != null) {
            this.contentView = contentView;
            this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            handleGlobalLayout(AndroidBug5497Workaround.this);
                        }
                    });
            layoutParams = this.contentView.getLayoutParams();
        }
    }

    public static void handleGlobalLayout(AndroidBug5497Workaround androidBug5497Workaround) {
        androidBug5497Workaround.adjustContentHeight();
    }

    // For activity, use like this:
    // AndroidBug5497Workaround.install(findViewById(android.R.id.content));
    public static void install(View content) {
        new AndroidBug5497Workaround(content);
    }

    //部分调用方用的名字，与 install 相同
    public static void assistWindow(View content) {
        install(content);
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // This is the bottom edge, not the frame's height. For example, on a 1920-pixel window
        // with an 800-pixel keyboard it is 1120, and that becomes the content height.
        return r.bottom;
    }

    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();
        // lastVisibleHeight starts at 0, so the first layout pass always applies a height.
        if (visibleHeight != lastVisibleHeight) {
            //noinspection SuspiciousNameCombination
            layoutParams.height = visibleHeight;
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
