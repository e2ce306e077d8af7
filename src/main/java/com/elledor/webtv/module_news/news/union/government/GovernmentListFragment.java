/*
 * A fragment that shows government units as a grid of logos and names, fetched for one section and
 * optionally headed by a title bar. It creates a GovernmentListPresenter, which drives
 * GovernmentListModel, and the model's results come back through the show* callbacks. Each
 * callback ends any pull-to-refresh and switches the loading mask to its matching state. The first
 * load, pull-to-refresh and the mask's retry all issue the same request, and a successful result
 * refills the one list the grid adapter holds. Tapping a cell routes to a detail page with that
 * unit's id, name and logo.
 */
package com.elledor.webtv.module_news.news.union.government;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GovernmentListFragment extends BaseFragment implements GovernmentListContract.GovernmentListView {

    @BindView(R2.id.title)
    public TextView mTitle;
    @BindView(R2.id.gridview)
    public GridView gridview;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.barlayout)
    public RelativeLayout barlayout;


    /**
     * Title doubles as a mode switch: when empty the title bar is hidden and the status bar is
     * left unstyled.
     */
    private String title;
    /**
     * Section id sent with every list request; it may be null if the fragment was built without
     * newInstance.
     */
    private String section;


    private View rootView;
    /**
     * Created in setupViews and shared with the grid adapter, so it must keep its identity;
     * showList refills it rather than replacing it.
     */
    private List<UnionBean> unions;
    private GovernmentListPresenter presenter;
    private RequestOptions glideOptions;

    /**
     * Values go both into the arguments bundle, so onCreate can restore them after the system
     * recreates the fragment, and straight into the fields.
     */
    public static GovernmentListFragment newInstance(String title, String section) {
        GovernmentListFragment fragment = new GovernmentListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("section", section);
        fragment.setArguments(args);
        fragment.setTitle(title);
        fragment.setSection(section);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            section = getArguments().getString("section");
        }
    }

    @Override
    public void initViews() {
        // The presenter must exist before any load is triggered, since loadData, refresh and retry
        // all call it.
        presenter = new GovernmentListPresenter(this);
        setupViews();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied against a container.
        rootView = inflater.inflate(R.layout.news_fragment_union_gov ,null);
        return rootView;
    }

    @Override
    public void lazyLoadData() {
        // Loading is deferred to the lazy-load hook, so no request goes out until that hook runs.
        loadData();
    }

    @Override
    public void initData() {
        bindListeners();
    }

    @Override
    public void initImmersionBar() {
        // Only a titled fragment styles the status bar: white with dark icons, with content kept
        // clear of the system bars.
        if (!StringUtils.isEmpty(title)) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .init();
        }
    }

    @Override
    public void showParseError(String errorMessage) {
        // Ending the refresh here covers both cases: a pull-to-refresh stops spinning, and a first
        // load simply moves the mask off Loading.
        refresh.finishRefresh();
        loadMask.setErrorText(errorMessage);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNetworkError(String errorMessage) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(errorMessage);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showEmpty(String errorMessage) {
        refresh.finishRefresh();
        loadMask.setEmptyText(errorMessage);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showList(List<UnionBean> list) {
        refresh.finishRefresh();
        // Success hides the mask so the grid underneath shows.
        loadMask.setStatus(LoadingLayout.Success);
        // The adapter holds this same list, so it is refilled in place rather than replaced, then
        // the adapter is notified so the grid redraws.
        unions.clear();
        unions.addAll(list);
        ((CommonAdapter<?>) gridview.getAdapter()).notifyDataSetChanged();
    }


    private void setupViews() {
        // The mask stays on Loading until the first response reaches one of the show* callbacks.
        loadMask.setStatus(LoadingLayout.Loading);
        unions = new ArrayList<>();

        //设置标题
        if (StringUtils.isEmpty(title)) {
            // With no title the whole bar is removed, so the grid fills the space.
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(title) ? "政务" : title);
        }


        // The default cover is shown both while a logo loads and when it fails, and each logo gets
        // corners rounded with a radius of 4.
        glideOptions = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(4));

        // Each request returns the full list, so only pull-to-refresh is enabled and there is no
        // paging.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setIgnoredSwitch1(true);

        gridview.setColumnWidth(4);
        // The adapter reads from unions by reference, so later changes to that list plus
        // notifyDataSetChanged update the grid.
        gridview.setAdapter(new CommonAdapter<UnionBean>(getContext(), R.layout.news_item_union_gov, unions) {
            @Override
            public void convert(ViewHolder holder, UnionBean unionBean, int position) {
                // This local title shadows the fragment's title field inside convert.
                TextView title = (TextView) holder.getView(R.id.title);
                ImageView cover = (ImageView) holder.getView(R.id.cover);

                title.setText(unionBean.getName());
                // Tying the load to this fragment means Glide stops and clears the request with
                // the fragment's lifecycle.
                Glide.with(GovernmentListFragment.this)
                        .load(unionBean.getLogo())
                        .apply(glideOptions)
                        .into(cover);
            }
        });
    }


    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only settable through newInstance, which also saves it in arguments, so onCreate restores it
     * if the system recreates the fragment.
     */
    private void setSection(String section) {
        this.section = section;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume, so each visit is
        // recorded as a start and end pair.
        MobclickAgent.onPageEnd("底部政务");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("底部政务");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /***************************************************************
     * *                       内部使用方法                       **      *
     ***************************************************************/
    private void bindListeners() {
        // The mask's reload button reruns the same request, and the mask stays on its error or
        // empty state until the response arrives.
        loadMask.setOnReloadListener(v -> onRetryClick(v));

        refresh.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });

        gridview.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));

    }

    private void loadData() {
        presenter.loadList(section);
    }

    /***************************************************************
     * *                       事件监听                           **     *
     ****************************************************************/
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //统计日志-点击
        ActionLogUtils.getInstance().logAction("flowScene", "home", "govDetail");

        Bundle bundle = new Bundle();
        // The position indexes unions directly, since the adapter shows that list one item per
        // cell in the same order.
        bundle.putString("id", unions.get(position).getId());
        bundle.putString("title", unions.get(position).getName());
        bundle.putString("cover", unions.get(position).getLogo());
        // The keys id, title and cover are what the detail route receives.
        RouterManager.navigate("/news/detailGov", bundle);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The reply goes through showList or one of the error callbacks, and each of them calls
        // finishRefresh to stop the spinner.
        presenter.loadList(section);
    }

    private void onRetryClick(View v) {
        presenter.loadList(section);
    }
}
