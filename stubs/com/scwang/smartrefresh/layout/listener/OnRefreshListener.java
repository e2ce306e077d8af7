/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not on any reachable registry.
 * Called when the user pulls the content down past the header, or on autoRefresh.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
