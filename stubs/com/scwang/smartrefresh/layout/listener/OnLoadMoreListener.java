/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not on any reachable registry.
 * Called when the user pulls the content up past the footer at the end of the list.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
