/*
 * Shows the towns of one section as a two-column grid, loads them through TownListPresenter, and
 * reloads them on pull-down or on a tap on the loading mask. initViews creates the presenter and
 * builds the adapter over items. initData then attaches the listeners and asks for the first load.
 * The presenter answers through one of the TownListView callbacks: failures change only the mask,
 * while showTowns replaces the grid contents. Tapping a cell routes to the town detail page with
 * that town's id, name and logo.
 */
package com.elledor.webtv.module_news.news.union.town;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/unionTown3")
public class Town3ListActivity extends BaseActivity implements TownListContract.TownListView {
    @BindView(3087)
    public LoadingLayout loadMask;
    @BindView(3243)
    public SmartRefreshLayout refresh;
    @BindView(3241)
    public RecyclerView recyclerView;
    @BindView(3422)
    public TextView title;
    @BindView(2688)
    public ImageView backBtn;

    /**
     * The adapter and the item-click listener both use this one list, and it is only refilled in
     * place, so any position the grid reports indexes the same list the cells were drawn from.
     */
    private List<UnionBean> items;
    private CommonAdapter adapter;
    private RequestOptions requestOptions;

    /**
     * Town3ListActivity$$ARouter$$Autowired fills this from the intent extra "sectionId". It is
     * passed unchanged to every town-list request and is null when the caller did not supply it.
     */
    @Autowired(name = "sectionId")
    public String sectionId;
    @Autowired(name = "title")
    public String mTitle;

    private TownListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_union_town3;
    }

    @Override
    public void initViews() {
        // initListeners and initData both call the presenter, so it has to be assigned before
        // either of them runs.
        presenter = new TownListPresenter(this);
        setupViews();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    private void setupViews() {
        // 设置初次等待状态
        loadMask.setStatus(LoadingLayout.Loading);
        items = new ArrayList<>();

        // 设置标题
        title.setText(StringUtils.isEmpty(mTitle) ? "乡镇" : mTitle);

        // The grid builds these options once and reuses them for every cell's logo load instead of
        // rebuilding them on each bind.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(2));

        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setIgnoredSwitch1(true);
        // The grid has two columns, so 5 towns lay out as 3 rows with a single cell in the last
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CommonAdapter<UnionBean>(this, R.layout.news_item_union_town3, items) {

            // Runs for each cell with that position's bean: it sets the town name and loads the
            // bean's logo into the cover view, using the shared options.
            @Override
            public void convert(ViewHolder holder, UnionBean bean, int i) {
                TextView title = holder.getView(R.id.title);
                ImageView cover = holder.getView(R.id.cover);

                title.setText(bean.getName());

                Glide.with(Town3ListActivity.this)
                        .load(bean.getLogo())
                        .apply(requestOptions)
                        .into(cover);
            }
        };
        recyclerView.setAdapter(adapter);

    }

    /**
     * 监听添加
     */
    private void initListeners() {
        // A retry on the mask passes the loading message to the mask and repeats the request with
        // the same sectionId.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 设置加载状态
                loadMask.setReloadButtonText("加载中...");
                presenter.loadTowns(sectionId);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadTowns(sectionId);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("id", items.get(i).getId());
                bundle.putString("title", items.get(i).getName());
                bundle.putString("cover", items.get(i).getLogo());
                RouterManager.navigate("/news/detailTown", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * The three failure callbacks differ only in the mask state they select and the mask call that
     * receives the message. None of them touches items, so after a failed refresh the earlier
     * towns stay in the adapter.
     */
    @Override
    public void showError(String error) {
        // 设置刷新的结束消息
        refresh.finishRefresh();
        // 设置加载状态
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNetworkError(String error) {
        // 设置刷新的结束消息
        refresh.finishRefresh();
        // 设置加载状态
        loadMask.setNoNetworkText(error);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String error) {
        // 设置刷新的结束消息
        refresh.finishRefresh();
        // 设置加载状态
        loadMask.setEmptyText(error);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        initListeners();

        presenter.loadTowns(sectionId);
    }

    /**
     * list must not be null, because addAll(null) throws NullPointerException. An empty list still
     * ends in the Success state with an empty grid. For example, a refresh that returns 4 towns
     * after 6 leaves exactly 4 cells, because the list is cleared before it is refilled.
     */
    @Override
    public void showTowns(List<UnionBean> list) {
        // 设置刷新的结束消息
        refresh.finishRefresh();
        // 设置加载状态
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");

        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The page name must match the one started in onResume, so that each pause closes the timing
     * the previous resume opened.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("乡镇");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("乡镇");
        MobclickAgent.onResume(this);
    }


}
