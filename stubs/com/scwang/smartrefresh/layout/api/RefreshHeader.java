/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), served from jcenter and not on
 * any reachable registry. Own code: the view shown above the content while pulling down and
 * refreshing.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Told when a refresh starts (true) and when it ends (false). */
    void onRefreshing(boolean refreshing);
}
