/*
 * Shows the towns of one section as a two-column grid with pull-to-refresh and a loading mask, and
 * opens a town's detail page when one is tapped. The title and section id are kept in the fragment
 * arguments, so onCreate can restore them after the fragment is recreated. initViews creates the
 * presenter and the adapter, initData then attaches listeners that depend on both, and
 * lazyLoadData asks the presenter for the towns. The presenter reports back through showTowns or
 * one of the three message methods, and each of these ends any running refresh.
 */
package com.elledor.webtv.module_news.news.union.town;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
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

public class Town3ListFragment extends BaseFragment implements TownListContract.TownListView {

    @BindView(R2.id.recycle_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(2696)
    public RelativeLayout barlayout;

    @BindView(3422)
    public TextView mTitle;
    /**
     * Defaults to an empty string and is replaced in onCreate when the arguments hold a sectionId
     * key.
     */
    private String sectionId ="";

    private CommonAdapter adapter;
    /**
     * Backs the adapter. showTowns fills it in place, and the click handler reads it by position.
     */
    private List<UnionBean> unionList;
    private RequestOptions requestOptions;
    private View rootView;
    private TownListPresenter presenter;
    private String title;

    /**
     * An empty Bundle is attached before the setters run because they only write into the
     * arguments when they exist. Without it, title and section id would be lost on recreation.
     */
    public static Town3ListFragment newInstance(String title, String sectionId) {
        Town3ListFragment townListFragment = new Town3ListFragment();
        townListFragment.setArguments(new Bundle());
        townListFragment.setTitle(title);
        townListFragment.setSectionId(sectionId);
        return townListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing key leaves the field as the setter or its default left it.
        if (args != null) {
            if (args.containsKey("title")) {
                title = args.getString("title");
            }
            if (args.containsKey("sectionId")) {
                sectionId = args.getString("sectionId");
            }
        }
    }

    @Override
    public void initData() {
        bindListeners();
    }

    /**
     * Needs initViews to have run first, because adapter and presenter are dereferenced here.
     */
    private void bindListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload from the error mask and pull-to-refresh both reload the same section id.
                presenter.loadTowns(Town3ListFragment.this.sectionId);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadTowns(Town3ListFragment.this.sectionId);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes unionList, which is the same list the adapter renders, so the
                // tapped cell and the bundle data match.
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "townDetail");
                // The detail route receives the town's id, name as title, and logo as cover.
                Bundle bundle = new Bundle();
                bundle.putString("id", unionList.get(position).getId());
                bundle.putString("title", unionList.get(position).getName());
                bundle.putString("cover", unionList.get(position).getLogo());
                RouterManager.navigate("/news/detailTown", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void initImmersionBar() {
        // Status-bar styling is applied only when a title is set. With an empty title the bar
        // layout is hidden in setupViews and this is skipped.
        if (!StringUtils.isEmpty(title)) {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout params are not resolved
        // against a container. The root is kept in rootView.
        return rootView = inflater.inflate(R.layout.news_fragment_union_town3, null);
    }

    @Override
    public void lazyLoadData() {
        loadData();
    }

    @Override
    public void initViews() {
        presenter = new TownListPresenter(this);
        setupViews();
    }

    private void setupViews() {
        // 4: loading
        loadMask.setStatus(LoadingLayout.Loading);
        unionList = new ArrayList<>();
        // An empty title removes the title bar from the layout entirely.
        if (StringUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(title) ? "乡镇" : title);
        }
        // Shared by every cell: the same image for placeholder and error, high load priority, and
        // rounded corners.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(4));
        // Only pull-to-refresh is used; the list has no paging, so load-more is switched off.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setIgnoredSwitch1(true);
        // Two columns, so for example 5 towns fill three rows and the last row holds one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter = new CommonAdapter<UnionBean>(getContext(), R.layout.news_item_union_town3, unionList) {
            @Override
            public void convert(ViewHolder holder, UnionBean unionBean, int position) {
                TextView title_tv = holder.getView(R.id.title);
                ImageView cover_iv = holder.getView(R.id.cover);
                title_tv.setText(unionBean.getName());
                Glide.with(Town3ListFragment.this)
                        .load(unionBean.getLogo())
                        .apply(requestOptions)
                        .into(cover_iv);
            }
        });
    }

    private void loadData() {
        presenter.loadTowns(sectionId);
    }

    @Override
    public void showError(String msg) {
        // Each result method ends the refresh animation before switching the mask, so a failed
        // pull does not leave the header spinning.
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        // 2: error
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNetworkError(String msg) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        // 3: no network
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showEmpty(String msg) {
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        // 1: empty
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showTowns(List<UnionBean> unionBeans) {
        refresh.finishRefresh();
        // 0: success
        loadMask.setStatus(LoadingLayout.Success);
        // Clearing and refilling keeps the exact list instance the adapter holds. Assigning a new
        // list to the field would leave the adapter showing stale data.
        unionList.clear();
        unionList.addAll(unionBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onUserVisibleResume() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // This page name must match the one in onResume so the page start and end events pair up.
        MobclickAgent.onPageEnd("底部乡镇");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("底部乡镇");
        MobclickAgent.onResume(getContext());
    }

    /**
     * Private, so only newInstance sets the section id. It mirrors the value into the arguments
     * when they exist.
     */
    private void setSectionId(String sectionId) {
        this.sectionId = sectionId;
        if (getArguments() != null) {
            getArguments().putString("sectionId", sectionId);
        }
    }

    /**
     * Public, and it also writes into the arguments when they exist, so a title set later also
     * survives recreation.
     */
    public void setTitle(String title) {
        this.title = title;
        if (getArguments() != null) {
            getArguments().putString("title", title);
        }
    }

}
