/*
 * Shows a pull-to-refresh list of union entries for one section, each with a rounded cover image,
 * and opens a detail route when an entry is tapped. onCreate reads the arguments stored by
 * newInstance. initViews creates the presenter and the adapter, initData attaches listeners and
 * may swap in the app-wide section id, and lazyLoadData asks the presenter to fetch. The presenter
 * calls back into the show methods, which stop the refresh animation and switch the loading layout
 * to one state; showData refills the list the adapter reads.
 */
package com.elledor.webtv.module_news.news.union.special;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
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

/**
 * @desc Fragment 列表
 */
public class SpecialListFragment extends BaseFragment implements SpecialListContract.SpecialView {
    @BindView(R2.id.barlayout)
    public RelativeLayout barlayout;
    @BindView(R2.id.title)
    public TextView mTitle;
    @BindView(R2.id.listview)
    public ListView listview;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * This is the list instance the adapter holds. It is created only in setupList; after that it
     * is cleared and refilled so the adapter keeps seeing the same list.
     */
    private List<UnionBean> data;
    private SpecialListPresenter presenter;
    private RequestOptions requestOptions;

    private String title, sectionId;
    /**
     * When true, initData overwrites sectionId with the value from CommonUtils, so the id passed
     * to newInstance is not the one requested.
     */
    private boolean useDefaultSection;

    private View contentView;

    /**
     * Values are stored in arguments as well as fields, so they survive if the system recreates the
     * fragment.
     */
    public static SpecialListFragment newInstance(String title, String sectionId, boolean useDefaultSection) {
        SpecialListFragment fragment = new SpecialListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("sectionId", sectionId);
        args.putBoolean("useDefaultSection", useDefaultSection);
        fragment.setArguments(args);
        fragment.setTitleText(title);
        fragment.setSectionId(sectionId);
        fragment.setUseDefaultSection(useDefaultSection);
        return fragment;
    }

    private void setupList() {
        // 4: loading status
        loadMask.setStatus(LoadingLayout.Loading);
        // This must exist before the adapter below is built, since the adapter is given this
        // reference.
        data = new ArrayList<>();
        // An empty title hides the whole bar, and initImmersionBar uses the same check to skip
        // styling the status bar.
        if (StringUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(title) ? "专题" : title);
        }
        // 初始化 requestOptions
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(4));

        // Only pull-down refresh is enabled, and each refresh reloads the whole section, so there
        // is no paging.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setIgnoredSwitch1(true);
        listview.setAdapter(new CommonAdapter<UnionBean>(getContext(), R.layout.news_item_union_special, data) {
            @Override
            public void convert(ViewHolder viewHolder, UnionBean bean, int position) {
                TextView titleView = (TextView) viewHolder.getView(R.id.title);
                ImageView coverView = (ImageView) viewHolder.getView(R.id.cover);
                titleView.setText(bean.getName());

                // The load is tied to the fragment so it follows the fragment's lifecycle. A
                // missing or failed logo shows the default cover.
                Glide.with(SpecialListFragment.this)
                        .load(bean.getLogo())
                        .apply(requestOptions)
                        .into(coverView);
            }
        });
    }

    private void requestData() {
        presenter.loadData(sectionId);
    }

    private void initListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadData(sectionId);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadData(sectionId);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ActionLogUtils.getInstance().logSceneChange("flowScene","home","speciaDetail");
                // The click position indexes data directly. This holds only as long as no header
                // views are added to the ListView.
                UnionBean bean = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.getName());
                bundle.putString("id", bean.getId());
                bundle.putString("cover", bean.getLogo());
                // Passes title, id and cover under these bundle keys to the special detail route.
                RouterManager.route("/news/detailSpecial", bundle);
            }
        });
    }

    private void setUseDefaultSection(boolean useDefaultSection) {
        this.useDefaultSection = useDefaultSection;
    }

    private void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These values are read before super.onCreate, so the fields already hold them while the
        // base class's onCreate runs. After the system recreates the fragment, this restores what
        // newInstance stored.
        Bundle args = getArguments();
        // Only a bundle that contains sectionId is used. Otherwise the fields keep whatever the
        // setters in newInstance stored.
        if (args != null && args.containsKey("sectionId")) {
            title = args.getString("title");
            sectionId = args.getString("sectionId");
            useDefaultSection = args.getBoolean("useDefaultSection");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // Created here and used by requestData and the listeners, none of which check it for null.
        presenter = new SpecialListPresenter(this);
        setupList();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout params are not resolved against a
        // container.
        contentView = inflater.inflate(R.layout.news_fragment_union_special, null);
        return contentView;
    }

    @Override
    public void lazyLoadData() {
        requestData();
    }

    @Override
    public void initData() {
        initListeners();
        // When set, this replaces the section id from the arguments, so later loads from reload,
        // refresh and lazyLoadData all use the app-wide id.
        if (useDefaultSection) {
            sectionId = CommonUtils.getInstance().getSectionId();
        }
    }

    @Override
    public void initImmersionBar() {
        if (!StringUtils.isEmpty(title)) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .init();
        }
    }

    @Override
    public void showError(String msg) {
        // Every show method first ends the pull-to-refresh animation, because both the first load
        // and a pull refresh finish in one of these calls.
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showEmpty(String msg) {
        refresh.finishRefresh();
        // Presenter state 0 lands here and shows the loading layout's no-network screen with the
        // message.
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    @Override
    public void showFail(String msg) {
        refresh.finishRefresh();
        // Presenter state 2 lands here and shows the loading layout's empty screen. The model uses
        // it for an empty result or error code 202.
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showData(List<UnionBean> list) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // The list is cleared and refilled rather than reassigned, since the adapter holds this
        // reference. For example, a refresh that returns 3 items after an earlier 5 leaves exactly
        // 3 rows.
        data.clear();
        data.addAll(list);
        ((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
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
        // The page name must match the one in onResume so the analytics page start and end pair
        // up.
        MobclickAgent.onPageEnd("底部专题");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("底部专题");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
