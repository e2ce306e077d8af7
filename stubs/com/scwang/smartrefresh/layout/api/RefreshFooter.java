/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), served from jcenter and not on
 * any reachable registry. Own code: the view shown below the content while pulling up and
 * loading more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Told when loading more starts (true) and when it ends (false). */
    void onLoading(boolean loading);

    /** Told whether the list has reported that no more data is left. */
    void setNoMoreData(boolean noMoreData);
}
