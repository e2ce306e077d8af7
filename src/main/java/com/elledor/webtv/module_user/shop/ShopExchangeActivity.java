/*
 * Shows the current user's exchange orders in a paged, pull-to-refresh list, with a loading mask
 * covering the list until the first answer arrives. initViews builds the adapter over the shared
 * orders list and asks the presenter for page 1, using the phone number from CommonUtils; refresh,
 * reload and load-more then call loadOrders with the page counter. Results come back through
 * showList or showError, whose flag says whether the request was a load-more, and the page counter
 * advances only on a successful list. Tapping an order of item type 1 routes to the code screen
 * with its id, deadline and creation time.
 */
package com.elledor.webtv.module_user.shop;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.ShoppingOrderBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.shop.item.ItemShopOrderOne;
import com.elledor.webtv.module_user.shop.item.ItemShopOrderTwo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/users/exchange")
public class ShopExchangeActivity extends BaseActivity implements ShopExchangeContract.ShopExchangeView {
    @BindView(R2.id.recycler_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * The adapter reads this list directly, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ShoppingOrderBean> orders = new ArrayList<>();
    private MultiItemTypeAdapter<ShoppingOrderBean> adapter;
    /**
     * Next page to request. Refresh and reload reset it to 1 and showList advances it, so after a
     * refresh returns it is 2 and the next load-more asks for page 2.
     */
    private int page = 1;
    private ShopExchangePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_my_exchange;
    }

    @Override
    public void initViews() {
        // The mask stays in the loading state until showList sets Success or showError sets Error.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new ShopExchangePresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));//设置Header
        refresh.setRefreshFooter(new ClassicsFooter(this));//设置Footer
        refresh.setEnableLoadMore(true);
        adapter = new MultiItemTypeAdapter<>(this, orders);
        adapter.addItemViewDelegate(new ItemShopOrderOne(this));
        adapter.addItemViewDelegate(new ItemShopOrderTwo(this));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        presenter.loadOrders(CommonUtils.getInstance().getPhone(), page + "");
    }

    @Override
    public void showError(String msg, boolean b) {
        loadMask.setReloadButtonText("点击重试~");
        if (b) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isConnected(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    @Override
    public void showList(List<ShoppingOrderBean> list, boolean b) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // This runs on both paths, so a refresh result for page 1 leaves page at 2 and each
        // appended page moves it one further.
        page++;
        if (b) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A refresh or reload replaces the whole list, while a load-more result is appended
            // after it.
            orders.clear();
        }
        orders.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Reload starts again from the first page, so its result arrives with the
                // load-more flag false and clears both the mask and the list.
                page = 1;
                presenter.loadOrders(CommonUtils.getInstance().getPhone(), page + "");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadOrders(CommonUtils.getInstance().getPhone(), page + "");
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses page as the last successful showList left it; nothing increments it here.
                presenter.loadOrders(CommonUtils.getInstance().getPhone(), page + "");
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only orders whose item type is 1 open the code screen; taps on other types do
                // nothing.
                if (orders.get(position).getItem().getItemType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", orders.get(position).getId());
                    // When the item has no exchange deadline, the fixed no-limit text is passed
                    // instead of an empty value.
                    bundle.putString("deadline", StringUtils.isNotEmpty(orders.get(position).getItem().getExchangeDeadline()) ? orders.get(position).getItem().getExchangeDeadline() : "不限期");
                    bundle.putString("start", orders.get(position).getItem().getCreateTime());
                    RouterManager.navigate("/users/code", bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
