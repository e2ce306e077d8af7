/*
 * Shows the shop's items in a two-column grid with pull-to-refresh and load-more, and opens an
 * item's detail page when it is tapped. initView creates the presenter and loads page 1, and
 * results come back through showList or showLoadFailed. The page field holds the next page to
 * request: it starts at 1, goes up by one after every successful load, and refresh or reload set
 * it back to 1. items is the same list the adapter draws from, so it is changed in place and then
 * notifyDataSetChanged is called.
 */
package com.elledor.module_practice.score.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeShopListBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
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

public class PracticeScoreShopFragment extends BaseFragment implements PracticeScoreShopContract.PracticeScoreShopView {
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    /**
     * Created in initRecyclerView; initListeners sets its item click listener, so setListener must
     * run after initView or adapter is still null.
     */
    private CommonAdapter adapter;
    private View rootView;
    /**
     * Set through newInstance before the fragment is shown; both are passed unchanged to the
     * detail page.
     */
    private String userName, volId;
    private List<PracticeShopListBean> items = new ArrayList<>();
    private PracticeScoreShopPresenter presenter;
    /**
     * Example: the first load asks for "1", succeeds and moves page to 2; load-more then asks for
     * "2", appends and moves page to 3. A failed load leaves page alone, so a retry asks for the
     * same page again.
     */
    private int page=1;

    @Override
    public void lazyLoadData() {

    }

    public void onFirstUserInvisible() {

    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            userName = getArguments().getString("userName");
            volId = getArguments().getString("volId");
        }
        presenter=new PracticeScoreShopPresenter(this);
        loadData();
    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定视图
        rootView = inflater.inflate(R.layout.practice_fragment_score_shop, null);
        return rootView;
    }

    @Override
    public void onUserInvisible() {


    }

    @Override
    public void initData() {
        initListeners();

    }
    private void initRecyclerView() {
        // 4：加载中
        loadMask.setStatus(LoadingLayout.Loading);

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        //设置列表显示方式
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //设置适配器
        adapter = new CommonAdapter<PracticeShopListBean>(getContext(), R.layout.practice_item_score_shop_list, items) {
            @Override
            public void convert(ViewHolder holder, PracticeShopListBean cityMineAllBean, int position) {
                ImageView cover = (ImageView) holder.getView(R.id.cover);
                Glide.with(PracticeScoreShopFragment.this).load(cityMineAllBean.getItemPic()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(cover);
                holder.setText(R.id.title, cityMineAllBean.getItemName());
                // Point value and receipt count are numbers, turned into strings by concatenation
                // before setText.
                holder.setText(R.id.score, cityMineAllBean.getPoint()+"");
                holder.setText(R.id.exchange_num, cityMineAllBean.getReceipt()+"人已兑换");
            }
        };
        recycleView.setAdapter(adapter);
        // Requests the first page as soon as the list is ready; the loading status set above stays
        // until a result arrives.
        presenter.loadPage(page+"");
    }
    private void loadData() {
        initRecyclerView();

    }

    public static PracticeScoreShopFragment newInstance(String userName, String volId) {
        PracticeScoreShopFragment labourFragment = new PracticeScoreShopFragment();
        labourFragment.setArguments(new Bundle());
        labourFragment.setUserName(userName);
        labourFragment.setVolId(volId);
        return labourFragment;
    }

    private void initListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Reload goes back to page 1, so its result replaces the list instead of appending
                // to it.
                page=1;
                presenter.loadPage(page+"");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadPage(page+"");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current value of page, which already points one past the last page
                // loaded.
                presenter.loadPage(page + "");
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userName", userName);
                // position indexes items directly, which matches the grid because the adapter
                // draws from the same list.
                bundle.putString("id", items.get(position).getId() + "");
                bundle.putString("volId", volId);
                RouterManager.navigate("/practice/practice_score_shop_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showLoadFailed(String msg, boolean hasMore) {
        loadMask.setReloadButtonText("点击重试~");
        // hasMore true means a later page failed: the list stays as it is and only a toast reports
        // it, with a network text when no connection is available.
        if (hasMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvailable(getContext())) {
                showToastByType("网络异常，请检查您的网络！", 4);
            } else {
                showToastByType(msg, 4);
            }
        } else {
            // The first page failed, so the whole area switches to the failed state with the image
            // and message chosen below.
            refresh.finishRefresh();
            // 2：加载失败
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // The model sends a message containing "暂无" for an empty result or code 202, so
                // this shows the empty-content image rather than an error.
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
    public void showList(List<PracticeShopListBean> items, boolean hasMore) {
        loadMask.setReloadButtonText("点击重试~");
        // Later pages are appended; the first page clears the old list first, so a refresh
        // replaces content instead of duplicating it.
        if (hasMore) {
            refresh.finishLoadMore();
        } else {
            // 0：加载成功
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            this.items.clear();
        }
        // page advances only after a success, so the next load-more asks for the following page.
        page++;
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void setUserName(String userName) {
        this.userName = userName;
        if (getArguments() != null) {
            getArguments().putString("userName", userName);
        }
    }

    public void setVolId(String volId) {
        this.volId = volId;
        if (getArguments() != null) {
            getArguments().putString("volId", volId);
        }
    }
}
