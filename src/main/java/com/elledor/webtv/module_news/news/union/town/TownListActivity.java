/*
 * Lists the towns of one section in a single-column ListView, fetched through TownListPresenter
 * and reloaded on pull-down or on a mask retry. initViews creates the presenter and an adapter
 * over items. initData attaches the listeners and issues the first request for sectionId. Failure
 * callbacks change only the mask, while showTowns refills items and redraws the rows. Selecting a
 * row opens /news/detailTown with that row's town id, name and logo.
 */
package com.elledor.webtv.module_news.news.union.town;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/townList")
public class TownListActivity extends BaseActivity implements TownListContract.TownListView {
    @BindView(3087)
    public LoadingLayout loadMask;
    @BindView(3243)
    public SmartRefreshLayout refresh;
    @BindView(3078)
    public ListView listview;
    @BindView(3422)
    public TextView title;
    @BindView(2688)
    public ImageView backBtn;

    /**
     * One list instance serves the whole activity: the adapter was built with it and row clicks
     * index into it, so it is cleared and refilled rather than reassigned.
     */
    private List<UnionBean> items;
    private RequestOptions requestOptions;
    private CommonAdapter adapter;

    /**
     * TownListActivity$$ARouter$$Autowired sets this from the "sectionId" intent extra. It is sent
     * with every request and is null if the caller did not supply it.
     */
    @Autowired(name = "sectionId")
    public String sectionId;
    @Autowired(name = "title")
    public String mTitle;

    private TownListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_union_town;
    }

    @Override
    public void initViews() {
        // initListeners and initData both call the presenter, so it must be assigned before they
        // run.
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

        // These options are built once and shared by every row's logo load.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(4));

        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setIgnoredSwitch1(true);
        adapter = new CommonAdapter<UnionBean>(this, R.layout.news_item_union_town, items) {

            @Override
            public void convert(ViewHolder holder, UnionBean bean, int i) {
                TextView title = holder.getView(R.id.title);
                ImageView cover = holder.getView(R.id.cover);

                title.setText(bean.getName());

                Glide.with(TownListActivity.this)
                        .load(bean.getLogo())
                        .apply(requestOptions)
                        .into(cover);
            }
        };
        listview.setAdapter(adapter);

    }

    /**
     * 监听添加
     */
    private void initListeners() {
        // A retry from the mask passes the loading message to the mask and requests the list again
        // with the same sectionId.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 设置加载状态
                loadMask.setReloadButtonText("加载中...");
                presenter.loadTowns(sectionId);
            }
        });

        // A pull-down repeats the same request; whichever callback answers calls refresh.finishRefresh()
        // before anything else.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                presenter.loadTowns(sectionId);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", items.get(position).getId());
                bundle.putString("title", items.get(position).getName());
                bundle.putString("cover", items.get(position).getLogo());
                RouterManager.navigate("/news/detailTown", bundle);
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
     * Failures touch only refresh and the mask, and items keeps its contents, so the towns that
     * were shown before remain after a failed reload.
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
     * list must be non-null, because addAll(null) throws NullPointerException. An empty list also
     * ends in Success. For example, 3 towns after 5 leave exactly 3 rows, because the old entries
     * are cleared before notifyDataSetChanged.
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

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("乡镇");
        MobclickAgent.onPause(this);
    }

    /**
     * onPause ends the same page name that starts here, so the two strings must stay equal for the
     * timings to pair up.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("乡镇");
        MobclickAgent.onResume(this);
    }

}
