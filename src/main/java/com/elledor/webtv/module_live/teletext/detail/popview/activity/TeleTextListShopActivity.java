/*
 * Shows a two-column grid of shop items fetched page by page, with pull-to-refresh, load-more, a
 * loading and error mask, and tap-through to an item detail route. initViews builds a presenter,
 * which builds a model; the model's network callback reports back through the presenter to
 * showShopList or showError here. The page counter is shared state: refresh and reload reset it to
 * 1, and each successful response advances it by one. The model decides between replacing and
 * appending by whether the requested page string equals "1".
 */
package com.elledor.webtv.module_live.teletext.detail.popview.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图说商家
 */

@Route(path = "/live/shopList")
public class TeleTextListShopActivity extends BaseActivity implements TeleTextShopListContract.TeleTextShopListView {

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * Created in initViews before the first fetch; the listeners set in initData use it and the
     * adapter, which are both assigned in initViews.
     */
    private TeleTextShopListPresenter presenter;
    /**
     * Backing list handed to the adapter by reference; showShopList clears or appends to it and
     * then notifies the adapter, and the click listener indexes into it by position.
     */
    private List<ShoppingListBean> shops = new ArrayList<>();
    private CommonAdapter<ShoppingListBean> adapter;
    /**
     * Next page to request, 1-based. Example: the first fetch asks for "1" and its success makes
     * page 2, so a load-more asks for "2" and its success makes page 3. A failed load-more leaves
     * it unchanged, so the next load-more retries the same page.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_shop_list;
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
    public void initViews() {
        // loading state
        loadMask.setStatus(LoadingLayout.Loading);
        String titleName = getIntent().getStringExtra("title");

        presenter = new TeleTextShopListPresenter(this);

        title.setText(titleName);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new GridLayoutManager(this,2));
        recycleView.setAdapter(adapter = new CommonAdapter<ShoppingListBean>(this,R.layout.live_item_shop_list,shops) {
            @Override
            public void convert(ViewHolder holder, ShoppingListBean bean, int position) {
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(TeleTextListShopActivity.this).load(bean.getItemPic())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default))
                        .into(cover);

                holder.setText(R.id.title, bean.getItemName());
                holder.setText(R.id.score, bean.getPrice());
                holder.setText(R.id.exchange_num, bean.getReceipt()+"人已兑换");

                // Status 0 with stock 0 shows the sold-out icon, status 0 with stock left hides
                // the badge, and any other status shows the off-sale icon. Each branch sets
                // visibility, and each visible branch sets the image, because recycled holders may
                // still carry the previous item's badge.
                if(shops.get(position).getStatus() == 0 ){
                    if( shops.get(position).getStock() == 0){
                        holder.setImageResource(R.id.sale_out, R.drawable.shop_sale_out_icon);
                        holder.setVisible(R.id.sale_out, true);
                    }else{
                        holder.setVisible(R.id.sale_out, false);
                    }
                }else{
                    holder.setImageResource(R.id.sale_out, R.drawable.shop_sale_off_icon);
                    holder.setVisible(R.id.sale_out, true);
                }
            }
        });

        // Initial load of page 1; the result arrives asynchronously in showShopList or showError.
        presenter.fetchShopList(page + "");
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Back to the first page so the result replaces the list, since the model marks a
                // page "1" response as not load-more.
                page = 1;
                presenter.fetchShopList(page + "");
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.fetchShopList(page + "");
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No reset here: page already points at the page after the last one loaded.
                presenter.fetchShopList(page + "");
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
               Bundle bundle = new Bundle();
               // The detail route receives the item id as a string under "id".
               bundle.putString("id","" + shops.get(position).getId());
                RouterManager.navigate("/live/shopDetail",bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showShopList(List<ShoppingListBean> images, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // success state
        loadMask.setStatus(LoadingLayout.Success);
        // Advanced only on success, after the request for the old value has returned.
        page += 1;
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A first-page response replaces the whole list; later pages are appended below it.
            shops.clear();
        }
        shops.addAll(images);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only stops the footer, keeping the shown items and the page number.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // error state
            loadMask.setStatus(LoadingLayout.Error);
            // The network check comes first. Otherwise a message containing "暂无", which the model
            // sends for an empty result or code 202, picks the empty-content image, and any other
            // message picks the generic error image.
            if (!NetUtil.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
