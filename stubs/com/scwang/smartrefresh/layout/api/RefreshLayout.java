/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), served from jcenter and not on
 * any reachable registry. Own code: what the refresh listeners and callers may ask of the
 * container, under the names callers use (plain and short: p/J finish refresh/load more, U/E
 * enable refresh/load more, S auto refresh, o no more data, k/X header/footer, f0/a0 listeners).
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout p();

    RefreshLayout finishLoadMore();

    RefreshLayout J();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout U(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout E(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout o(boolean noMoreData);

    boolean autoRefresh();

    boolean S();

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout k(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout X(RefreshFooter footer);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout f0(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout a0(OnLoadMoreListener listener);
}
