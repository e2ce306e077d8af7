/*
 * Shows a pull-to-refresh, load-more list of MixListBean items that pages by the id of the last
 * item received. initViews creates the presenter, sets up the mask, adapter and listeners, and
 * lazyLoadData asks for the first page. The first load, pull-to-refresh and reload all send lastId
 * "0", which the model treats as the first page, so the result replaces the list. Load-more sends
 * the current lastId, so the result is appended. The presenter calls back showData or a state
 * method, which sets the LoadingLayout mask and ends the refresh or load-more animation.
 */
package com.elledor.webtv.module_live.teletext.mixlive;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.entity.live.MixListBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class MixLiveListFragment extends BaseFragment implements MixLiveListContract.MixLiveView {
    @BindView(R2.id.listview)
    public ListView listview;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.barlayout)
    public RelativeLayout barlayout;
    @BindView(R2.id.title)
    public TextView mTitle;
    private View contentView;
    private MixLiveListPresenter presenter;
    private List<MixListBean> dataList;
    private CommonAdapter adapter;
    /**
     * Id of the last item of the latest page, as a string. "0" requests the first page, and
     * showData overwrites it after each successful load.
     */
    private String lastId;
    /**
     * Sent to the model as the type query parameter. A missing value becomes the empty string in
     * initListView.
     */
    private String type;

    private String title;

    /**
     * 初始化listview
     */
    private void initListView() {
        // The mask stays in Loading until a presenter callback switches it to Success, Error,
        // Empty or No_Network.
        loadMask.setStatus(LoadingLayout.Loading);
        dataList = new ArrayList<>();
        lastId = "0";
        if (StringUtils.isEmpty(type)) {
            type = "";
        }
        // With no title the bar is hidden, and initImmersionBar applies the same title test.
        if (TextUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }

        refresh.setEnableLoadMore(true);

        //设置 Footer 为 ClassicsFooter
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        //设置 Header 为 MaterialHeader
        refresh.setRefreshHeader(new MaterialHeader(getContext()));

        refresh.setIgnoredSwitch1(true);
        refresh.setIgnoredSwitch2(true);

        // The adapter holds this same dataList instance, so showData must change its contents in
        // place rather than reassign the field.
        adapter = new CommonAdapter<MixListBean>(getContext(), R.layout.live_item_mixlive_list, dataList) {
            @Override
            public void convert(com.zhy.adapter.abslistview.ViewHolder holder, MixListBean bean, int position) {
                ImageView coverView = holder.getView(R.id.cover);

                Glide.with(MixLiveListFragment.this.getContext()).load(bean.getCoverImg())
                    .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default).transform(new GlideRoundTransform(4)))
                    .into(coverView);
                TextView textTitle = holder.getView(R.id.title);

                textTitle.setText(bean.getName());
                TextView scanNumView = holder.getView(R.id.scan_num);
                // Type 1 items read as viewed and any other type as listened, the same split
                // onItemClick uses to choose the video or the radio screen.
                if (bean.getType() == 1) {
                    scanNumView.setText(StringUtils.formatCount("" + bean.getHits()) + "人看过");
                } else {
                    scanNumView.setText(StringUtils.formatCount("" + bean.getHits()) + "人听过");
                }
            }
        };
        listview.setAdapter(adapter);

    }

    /**
     * item点击事件
     */
    private void onItemClick(AdapterView parent, View view, int position, long id) {

        // The position indexes dataList directly, so the list view must have no header rows. The
        // item id goes under the bundle key "id" as a string.
        if (dataList.get(position).getType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + dataList.get(position).getId());
            RouterManager.navigate("/live/liveVideo", bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + dataList.get(position).getId());
            RouterManager.navigate("/live/liveRadio", bundle);
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {

        // Uses whatever lastId holds at the time, which is "0" straight after initListView.
        presenter.loadList(lastId, type);

    }


    /**
     * Title and type go into the arguments and are also set on the fields at once. onCreate reads
     * them back from the arguments, so a fragment recreated from saved state gets them too.
     */
    public static MixLiveListFragment newInstance(String title, String type) {
        MixLiveListFragment fragment = new MixLiveListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("type", type);
        fragment.setArguments(args);
        fragment.setTitle(title);
        fragment.setType(type);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            type = getArguments().getString("type");
        }
    }

    @Override
    public void initViews() {
        // The presenter keeps this fragment as its view and creates its own model, so loadData and
        // every listener below depend on this line running first.
        presenter = new MixLiveListPresenter(this);
        initListView();
        initData();

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.live_fragment_mixlive_list, null);
        return contentView;
    }

    @Override
    public void lazyLoadData() {
        loadData();
    }


    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload from the error, empty or no-network mask starts over at the first page.
                lastId = "0";
                loadMask.setReloadButtonText("加载中...");
                presenter.loadList(lastId, type);
            }
        });

        //刷新监听
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Passes the id of the last loaded item, which the model treats as a next-page
                // request whose result is appended.
                presenter.loadList(lastId, type);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets paging, so the next showData call arrives with isAdd false and
                // replaces the whole list.
                lastId = "0";
                presenter.loadList(lastId, type);
            }
        });

        //列表点击监听
        listview.setOnItemClickListener((parent, view, position, id) -> {
            this.onItemClick(parent, view, position, id);
        });
    }

    @Override
    public void initImmersionBar() {
        // The white status bar with dark font is applied only when a title is set, that is when
        // the title bar is visible.
        if (StringUtils.isNotEmpty(title)) {
            ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white).init();
        }
    }


    @Override
    public void showError(String message) {
        // Only first-page failures reach here, so ending the refresh animation is enough. Failures
        // on later pages go to showToast instead.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showData(List<MixListBean> list, boolean isAdd) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        // The model calls onDataLoaded only with a non-empty list, so this index is at least 0.
        // For a page whose last item has id 42, lastId becomes "42".
        int position = list.size() - 1;
        lastId = "" + list.get(position).getId();
        // isAdd true is a load-more result, which is appended and ends the footer. False is a
        // first page, which replaces the list and ends the header.
        if (isAdd) {
            refresh.finishLoadMore();
            dataList.addAll(list);
        } else {
            refresh.finishRefresh();
            dataList.clear();
            dataList.addAll(list);
        }
        adapter.notifyDataSetChanged();

    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void showNetworkError(String message) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void showEmpty(String message) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showToast(String message) {
        // Used for a generic message and for a failed later page. Ending load-more lets the footer
        // be pulled again to retry with the same lastId.
        Toasty.normal(getContext(), message).show();
        refresh.finishLoadMore();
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
        // Page end and pause mirror the start and resume calls in onResume, under the same page
        // name.
        MobclickAgent.onPageEnd("混合音视频列表");
        MobclickAgent.onPause(getContext());

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("混合音视频列表");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void showNoMore(String message) {
        // Ends the footer animation and leaves the list and lastId unchanged. The message is not
        // displayed.
        refresh.finishLoadMore();
    }




}
