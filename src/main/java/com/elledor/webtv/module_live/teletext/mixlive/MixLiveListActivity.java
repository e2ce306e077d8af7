/*
 * Lists mixed video and audio items of one category with pull-to-refresh and load-more, and opens
 * the video or radio player for a tapped row. initViews builds the presenter and the adapter, then
 * requests the first page with lastId "0" and the injected type; initData attaches the refresh,
 * reload, row and back listeners. lastId is the paging cursor: refresh and reload reset it to "0",
 * load-more reuses it, and showData moves it to the id of the last item received. Answers come
 * back through the MixLiveView callbacks, which stop the spinners and switch the loading mask
 * between its states.
 */
package com.elledor.webtv.module_live.teletext.mixlive;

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
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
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

/**
 * 混合音视频列表
 */
@Route(path = "/live/mixLive")

public class MixLiveListActivity extends BaseActivity implements MixLiveListContract.MixLiveView {
    //数据，presenter
    private MixLiveListPresenter presenter;
    /**
     * Backing list given to the adapter in initView; it is never replaced afterwards, so every
     * later change happens in place.
     */
    private List<MixListBean> dataList;
    /**
     * Id of the last item shown, sent with type as the paging cursor; "0" asks for the first page.
     */
    private String lastId;
    private CommonAdapter adapter;
    /**
     * An empty or missing value is turned into "" before the first request.
     */
    @Autowired(name = "type")
    public String type;
    @Autowired(name = "title")
    public String title;


    //组件
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.title)
    public TextView mTitle;
    @BindView(R2.id.listview)
    public ListView listview;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.live_activity_mix_list;
    }

    @Override
    public void configImmersionBar(ImmersionBar txpImmersionBar) {
        initImmersionBar();
    }

    /**
     * Must run before any load, since it creates dataList and sets lastId, which showData and the
     * listeners both use.
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        dataList = new ArrayList<>();
        lastId = "0";
        if (StringUtils.isEmpty(type)) {
            type = "";
        }
        mTitle.setText(title);
        //设置刷新格式
        refresh.setEnableLoadMore(true);
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setIgnoredSwitch1(true);

        refresh.setIgnoredSwitch2(true);
        //直播列表UI初始化
        adapter = new CommonAdapter<MixListBean>(MixLiveListActivity.this, R.layout.live_item_mixlive_list, dataList) {

            // Binds one row: a rounded cover with a default image while loading or on error, the
            // item name, and the formatted hit count labelled as watched for type 1 or as listened
            // for any other type.
            @Override
            public void convert(ViewHolder holder, MixListBean item, int position) {
                //封面
                ImageView cover = (ImageView) holder.getView(R.id.cover);

                Glide.with(MixLiveListActivity.this)
                        .load(item.getCoverImg())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)
                                .transform(new GlideRoundTransform(4)))
                        .into(cover);
                //标题
                TextView title = (TextView) holder.getView(R.id.title);
                title.setText(item.getName());
                //播放数
                TextView streamingCount = (TextView) holder.getView(R.id.scan_num);
                if (item.getType() == 1) {
                    //视频
                    streamingCount.setText(StringUtils.formatNumber(item.getHits() + "") + "人看过");
                } else {
                    //音频
                    streamingCount.setText(StringUtils.formatNumber(item.getHits() + "") + "人听过");
                }
            }
        };


        listview.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        // Order matters: initView creates dataList and sets lastId before loadList reads lastId
        // for the first request.
        presenter = new MixLiveListPresenter(this);
        initView();
        presenter.loadList(lastId, type);

    }

    @Override
    public void initData() {
        //列表重新加载数据事件
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from the mask restarts at the first page and relabels the button while
                // loading; showData or a failure callback sets the retry label back.
                lastId = "0";
                loadMask.setReloadButtonText("加载中...");
                presenter.loadList(lastId, type);
            }
        });
        //上拉加载更多
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from lastId, so the answer is appended after the current rows.
                presenter.loadList(lastId, type);
            }
        });


        //下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down restarts at the first page; a reply not flagged as load-more replaces
                // dataList.
                lastId = "0";
                presenter.loadList(lastId, type);

            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is used directly as a dataList index; type 1 opens the video player and any
                // other type the radio player, passing the item id as the "id" extra.
                MixListBean mediaContentNews = dataList.get(i);
                if (mediaContentNews.getType() == 1) {
                    //视频
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mediaContentNews.getId() + "");
                    RouterManager.navigate("/live/liveVideo", bundle);
                } else {
                    //音频
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mediaContentNews.getId() + "");
                    RouterManager.navigate("/live/liveRadio", bundle);
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MixLiveListActivity.this.finish();
            }
        });
    }


    @Override
    public void showToast(String msg) {
        // Shows msg and ends only the footer spinner; the loading mask and rows stay as they are.
        Toasty.normal(MixLiveListActivity.this, msg).show();
        refresh.finishLoadMore();
    }


    @Override
    public void showData(List<MixListBean> mediaContentNews, boolean isLoadMore) {
        // Restores the retry label that a reload changed, hides the mask, and moves lastId to the
        // last item's id, e.g. a batch ending in id 310 sends "310" as the next load-more cursor.
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        lastId = mediaContentNews.get(mediaContentNews.size() - 1).getId() + "";
        // Load-more appends; a refresh or first page clears dataList first, so old rows never mix
        // with a new first page.
        if (isLoadMore) {
            refresh.finishLoadMore();
            dataList.addAll(mediaContentNews);
        } else {
            refresh.finishRefresh();
            dataList.clear();
            dataList.addAll(mediaContentNews);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // Ends only the refresh spinner, then shows msg in the mask's error state with the retry
        // label.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String msg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNetworkError(String msg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNoMore(String msg) {
        // Ends the footer spinner and ignores msg; rows and lastId are left unchanged.
        refresh.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends analytics page timing under the same name that onResume starts.
        MobclickAgent.onPageEnd("混合音视频列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("混合音视频列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // This screen's presenter is built in initViews instead.
        return null;
    }
}
