/*
 * Shows a pull-to-refresh list of towns for one set of sections and opens a town's detail page
 * when a row is tapped. The title and sections arrive through newInstance, are stored both as
 * fields and as arguments, and are read back from the arguments in onCreate. initViews creates the
 * presenter and builds the views, lazyLoadData asks the presenter for towns, and initData attaches
 * the listeners. The presenter answers through the four show methods. Each of them ends the
 * refresh animation and switches the loading mask, and only showTowns fills the list.
 */
package com.elledor.webtv.module_news.news.union.town;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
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
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TownListFragment extends BaseFragment implements TownListContract.TownListView {
    private View rootView;
    private TownListPresenter presenter;
    @BindView(3087)
    public LoadingLayout loadMask;
    @BindView(2696)
    public RelativeLayout barlayout;
    @BindView(3422)
    public TextView mTitle;
    @BindView(3243)
    public SmartRefreshLayout refresh;
    @BindView(3078)
    public ListView listview;
    private RequestOptions glideOptions;
    private List<UnionBean> unions;
    private String title;
    /**
     * Defaults to empty so a fragment built without arguments still sends a non-null sections
     * value.
     */
    private String sections = "";

    private void initView() {
        //首次进入页面，设置默认状态为加载中
        loadMask.setStatus(LoadingLayout.Loading);
        // The adapter below wraps this exact list object, and showTowns refills it in place.
        // Creating it here, before the adapter, and never reassigning it keeps the adapter and the
        // data in step.
        unions = new ArrayList<>();
        //设置页面标题
        if (StringUtils.isEmpty(title)) {
            // With no title the whole bar is hidden, and initImmersionBar skips its status bar
            // styling in the same case.
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(title) ? "乡镇" : title);
        }
        //配置请求
        glideOptions = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(4));
        // Towns come back as one full list, so only pull-to-refresh is enabled and there is no
        // paging.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setIgnoredSwitch1(true);
        listview.setAdapter(new CommonAdapter<UnionBean>(getContext(), R.layout.news_item_union_town, unions) {
            @Override
            public void convert(ViewHolder viewHolder, UnionBean item, int position) {
                // This local title shadows the fragment's title field inside convert.
                TextView title = viewHolder.getView(R.id.title);
                ImageView cover = viewHolder.getView(R.id.cover);
                title.setText(item.getName());
                // 加载封面图
                Glide.with(TownListFragment.this)
                        .load(item.getLogo())
                        .apply(glideOptions)
                        .into(cover);
            }
        });
    }

    private void requestData() {
        // Uses the sections value set by newInstance or restored in onCreate.
        presenter.loadTowns(sections);
    }

    public static TownListFragment newInstance(String title, String sections) {
        TownListFragment fragment = new TownListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("sections", sections);
        // The arguments bundle lets onCreate restore title and sections if the system recreates
        // the fragment. The setters below fill the fields right away.
        fragment.setArguments(args);
        // 设置自定义参数
        fragment.setTitle(title);
        fragment.setSections(sections);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep whatever the setters stored, so sections stays at
        // least empty, not null.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            sections = getArguments().getString("sections");
        }
    }

    private void setSections(String sections){
        this.sections = sections;
    }

    @Override
    public void initViews() {
        // The presenter must exist before lazyLoadData or any listener calls loadTowns, because
        // all of them dereference it.
        presenter = new TownListPresenter(this);
        initView();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.news_fragment_union_town, null);
        return rootView;
    }

    @Override
    public void lazyLoadData() {
        requestData();
    }

    @Override
    public void initData() {
        attachListeners();
    }

    @Override
    public void initImmersionBar() {
        // 有标题时进行沉浸式状态栏的设置
        if (!StringUtils.isEmpty(title)) {
            // Dark status bar icons on a white bar, applied only when a title bar is shown.
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        }
    }

    @Override
    public void showError(String error) {
        // Every result path calls finishRefresh, so a pull-to-refresh spinner stops whether the
        // load succeeds, fails or is empty.
        refresh.finishRefresh();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNetworkError(String error) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(error);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showEmpty(String meg) {
        refresh.finishRefresh();
        loadMask.setEmptyText(meg);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showTowns(List<UnionBean> unionBeans) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // Clearing before adding replaces the list, so a refresh with three towns after one with
        // five leaves exactly three rows.
        unions.clear();
        unions.addAll(unionBeans);
        ((CommonAdapter<?>) listview.getAdapter()).notifyDataSetChanged();
    }

    private void attachListeners() {
        //设置异常页操作
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The error page's retry and pull-to-refresh both reload with the same sections.
                presenter.loadTowns(sections);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadTowns(sections);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActionLogUtils.getInstance().recordAction("flowScene", "home", "townDetail");
                Bundle bundle = new Bundle();
                // The list has no header rows here, so the click position indexes unions directly.
                bundle.putString("id", unions.get(position).getId());
                bundle.putString("title", unions.get(position).getName());
                bundle.putString("cover", unions.get(position).getLogo());
                RouterManager.navigate("/news/detailTown", bundle);
            }
        });
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Page name matches the one passed to onPageStart in onResume, so each visible span is
        // reported as one page session.
        MobclickAgent.onPageEnd("底部乡镇");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("底部乡镇");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onUserVisibleResume() {
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
