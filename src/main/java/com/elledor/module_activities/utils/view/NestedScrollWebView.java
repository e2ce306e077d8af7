package com.elledor.module_activities.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of an activity's introduction tab inside the detail page's collapsing header: it
 * takes part in nested scrolling, so scrolling the page also collapses the header.
 */
public class NestedScrollWebView extends WebView {

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }
}
