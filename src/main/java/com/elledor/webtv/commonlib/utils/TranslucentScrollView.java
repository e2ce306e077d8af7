/*
 * ScrollView that reports each scroll-position change to one optional listener, so outside code
 * can react to the new and previous offsets.
 */
package com.elledor.webtv.commonlib.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class TranslucentScrollView extends ScrollView {


    public TranslucentScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslucentScrollView(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the view finishes its own scroll handling before the
        // listener hears of it; with no listener set, the change is simply ignored.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null)
            scrollListener.onScrolled(this, l, t, oldl, oldt);
    }

    /**
     * Only one listener is kept: setting another replaces it, and setting null stops forwarding.
     */
    private OnScrollChangedListener scrollListener;

    public void setOnScrollChangedListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollChangedListener {
        /**
         * Receives the view itself, then the new left and top offsets, then the old ones, as
         * ScrollView passes them.
         */
        void onScrolled(ScrollView scrollView, int l, int t, int oldl, int oldt);
    }

}
