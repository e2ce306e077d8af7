/*
 * Shows one category's classic programs as a paged list with pull-to-refresh and load-more, and
 * opens a program's detail route when a row is tapped. Each request goes from the activity to the
 * presenter, then to the model's HTTP call, and the result comes back through the presenter to
 * showList or showError. The page counter and the programs list are shared between the listeners
 * and these callbacks. The page counter moves forward only when a page loads successfully. A
 * request for page 1 replaces the list, and any later page is appended to it.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.list;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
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
 * Paged list of classic programs for one category.
 */

@Route(path = "/micro/classic_list")
public class ClassicListActivity extends BaseActivity implements ClassicListContract.ClassicListView {
    @BindView(R2.id.title_bar)
    public Toolbar titleBar;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    private CommonAdapter<ClassicProgramBean> adapter;
    /**
     * The adapter is built on this same list object, so clearing or appending here followed by
     * notifyDataSetChanged is how rows change.
     */
    private List<ClassicProgramBean> programs = new ArrayList<>();
    private ClassicListPresenter presenter;
    /**
     * Number of the next page to request, starting at 1. It is sent as a string, and the model
     * treats "1" as a fresh load and anything else as a load-more.
     */
    private int page = 1;
    private String cateId;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.micro_activity_classic_list;
    }

    @Override
    public void initViews() {
        // The mask stays in the loading state until the first showList or showError call replaces
        // it.
        loadMask.setStatus(LoadingLayout.Loading);
        title = getIntent().getStringExtra("title");
        cateId = getIntent().getStringExtra("cateId");
        titleBar.setTitle(title);
        // Registering the toolbar as the action bar sends its menu selections to
        // onOptionsItemSelected, which handles the home item.
        setSupportActionBar(titleBar);
        presenter = new ClassicListPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<ClassicProgramBean>(this, R.layout.micro_item_classic_list, programs) {
            @Override
            public void convert(ViewHolder holder, ClassicProgramBean classicProgramBean, int position) {
                holder.setText(R.id.title, classicProgramBean.getName());
                holder.setText(R.id.content, classicProgramBean.getDesc());
                // Status "0" shows the live tag and any other status hides it. Both branches are
                // needed because recycled holders keep the previous row's visibility.
                if (classicProgramBean.getStatus().equals("0")) {
                    holder.setVisible(R.id.live_tag, true);
                } else {
                    holder.setVisible(R.id.live_tag, false);
                }
                ImageView cover = holder.getView(R.id.cover);
                // The same default drawable serves as the placeholder while loading and as the
                // fallback when the cover fails to load.
                Glide.with(ClassicListActivity.this)
                        .load(classicProgramBean.getCover())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default))
                        .into(cover);
            }
        };
        recyclerView.setAdapter(adapter);
        // The first request is sent as page "1", so the model reports it as a fresh load rather
        // than a load-more.
        presenter.loadList(cateId, page + "");
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No base-class presenter is supplied; this screen builds its own ClassicListPresenter in
        // initViews.
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar barConfig) {
        barConfig.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Resetting to page 1 makes the result replace the list instead of being appended
                // to it.
                page = 1;
                presenter.loadList(cateId, page + "");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh also restarts from page 1, so showList clears the old rows
                // before adding new ones.
                page = 1;
                presenter.loadList(cateId, page + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The current page is sent without changing it, because page only advances in
                // showList. A failed load-more therefore asks for the same page again.
                presenter.loadList(cateId, page + "");
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The position indexes programs directly, which works because the adapter displays
                // this same list.
                bundle.putString("title", programs.get(position).getName());
                bundle.putString("id", programs.get(position).getId() + "");
                RouterManager.navigate("/micro/classic_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showError(String error, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (loadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvailable(this)) {
                showToast("网络异常，请检查您的网络！");
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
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

    @Override
    public void showList(List<ClassicProgramBean> list, boolean loadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (loadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // Only a fresh load clears the list. Example: page "1" clears and adds the rows, then
            // page becomes 2, and the next load-more sends "2" and appends.
            programs.clear();
        }
        // Incrementing after every success keeps page pointing at the next unrequested page, for
        // refreshes and load-mores alike.
        page++;
        programs.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item closes this screen; any other item falls through to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
