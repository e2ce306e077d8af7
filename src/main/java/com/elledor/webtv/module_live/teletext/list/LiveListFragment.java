/*
 * Shows a paged, pull-to-refresh list of live rooms and opens the matching room screen when a row
 * is tapped. setupViews wires the refresh, retry and load-more actions to presenter.loadRooms, and
 * lazyLoadData makes the first fetch. Results return through the three LiveListView callbacks,
 * which end the refresh or load-more animation and update the loading state. Paging uses a cursor
 * of the last loaded room's id and live type, kept in lastId and lastLiveType. Every fresh load
 * resets both to "0", and each page of results advances them. The adapter renders straight from
 * liveRooms, so changes to that list only appear after notifyDataSetChanged.
 */
package com.elledor.webtv.module_live.teletext.list;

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
import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频直播列表Fragment
 */
public class LiveListFragment extends BaseFragment
    implements LivesListContract.LiveListView
{

    private View rootView;

    @BindView(R2.id.title_layout)
    public RelativeLayout title_layout;

    @BindView(R2.id.title)
    public TextView mTitle;

    @BindView(R2.id.live_recyclerView)
    public ListView mLiveRecyclerView;

    @BindView(R2.id.live_refresh)
    public SmartRefreshLayout mLliveRefresh;

    @BindView(R2.id.lives_loading)
    public LoadingLayout mLoading;

    private CommonAdapter<LiveRoomBean> adapter;
    //列表数据信息
    public List<LiveRoomBean> liveRooms = new ArrayList<>();
    /**
     * "0" in both cursor fields means the first page. The model also treats lastId "0" as "not a
     * load-more" when it reports back.
     */
    private String lastId = "0";
    private String lastLiveType = "0";
    /**
     * Set by newInstance or setLiveTitle and re-read from arguments in onCreate. An empty title
     * hides the title bar and skips the immersion-bar setup.
     */
    private String liveTitle;
    private LivesListPresenter presenter;


    /**
     * 初始化组件和数据
     */
    @Override
    public void initViews()
    {
        //创建控制器
        presenter = new LivesListPresenter(this);
        //初始化界面与控件
        setupViews();
    }

    @Override
    public View createContentView(LayoutInflater inflater,
                                  ViewGroup container,
                                  Bundle savedInstanceState)
    {
        // Inflated without a parent, so the root's layout_ attributes are not applied at this
        // point.
        rootView = inflater.inflate(R.layout.live_fragment_live_list, null);
        return rootView;
    }

    @Override
    public void initData()
    {

    }

    public static LiveListFragment newInstance(String title) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.setLiveTitle(title);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after newInstance's setLiveTitle, so the argument value replaces the field whenever
        // arguments are present.
        if (getArguments() != null) {
            liveTitle = getArguments().getString("title");
        }
    }

    @Override
    public void onUserInvisible()
    {

    }

    @Override
    public void onUserVisibleResume()
    {

    }

    /**
     * 初始化界面与控件
     */
    private void setupViews()
    {
        // Null or empty titles remove the whole title bar. Otherwise only the text is set and the
        // bar keeps its layout visibility.
        if (TextUtils.isEmpty(liveTitle)) {
            title_layout.setVisibility(View.GONE);
        } else {
            mTitle.setText(liveTitle);
        }

        //设置刷新样式
        mLliveRefresh.setEnableLoadMore(true);
        mLliveRefresh.setIgnoredSwitch1(true);
        mLliveRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mLliveRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
//      设置加载状态
        mLoading.setStatus(LoadingLayout.Loading);
        //初始化列表
        adapter = new CommonAdapter<LiveRoomBean>(getContext(), R.layout.live_item_lives_list, liveRooms)
        {
            @Override
            public void convert(ViewHolder holder, LiveRoomBean liveRoomBean, int position)
            {
                holder.setText(R.id.item_live_title, liveRoomBean.getTitle());
                //人数为空时显示0
                String hitcount = liveRoomBean.getHitcount();
                TextView personCount = holder.getView(R.id.item_live_friends);
                // For example, hitcount "12" shows "12人参与", while null or empty shows "0人参与".
                if (!StringUtils.isEmpty(hitcount)) {
                    personCount.setText(hitcount + "人参与");
                } else {
                    personCount.setText("0人参与");
                }
                ImageView logoImg = holder.getView(R.id.item_live_logo);
                ImageView typeImg = holder.getView(R.id.item_live_tagtype);
                ImageView liveStatus = holder.getView(R.id.live_status);
                String logoUrl = liveRoomBean.getLogo();
                // If the logo fails to load, Glide shows icon_live_no_img instead.
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.icon_live_no_img);
                Glide.with(getContext())
                        .load(logoUrl)
                        .apply(options)
                        .into(logoImg);
                //直播状态每次复用都重置显示
                liveStatus.setVisibility(View.GONE);
                // Each livetype picks a type icon. For "program", type "1" gets the TV icon and
                // anything else the radio icon. "camera" clears the icon, and unknown types get
                // icon_lives_no.
                String livetype = liveRoomBean.getLivetype();
                if ("media".equals(livetype)) {
                    //视频
                    typeImg.setImageResource(R.drawable.icon_lives_tv);
                } else if ("camera".equals(livetype)) {
                    //摄像机
                    typeImg.setImageDrawable(null);
                } else if ("interactive".equals(livetype)) {
                    //互动直播
                    typeImg.setImageResource(R.drawable.icon_lives_hulive);
                } else if ("audio".equals(livetype)) {
                    //电台
                    typeImg.setImageResource(R.drawable.icon_lives_radio);
                } else if ("program".equals(livetype)) {
                    //节目
                    if ("1".equals(liveRoomBean.getType())) {
                        typeImg.setImageResource(R.drawable.icon_lives_tv);
                    } else {
                        typeImg.setImageResource(R.drawable.icon_lives_radio);
                    }
                } else if ("liveNews".equals(livetype)) {
                    //图文
                    typeImg.setImageResource(R.drawable.icon_lives_media);
                    // Expects status to be an integer string. Codes 2 and 6 both show the live
                    // badge, 3 the ended badge and 7 the replay badge. Any other code leaves the
                    // badge hidden from the reset above.
                    int status = Integer.parseInt(liveRoomBean.getStatus());
                    switch (status) {
                        case 2:
                            //直播中
                            liveStatus.setVisibility(View.VISIBLE);
                            liveStatus.setImageResource(R.drawable.icon_lives_live);
                            break;
                        case 3:
                            liveStatus.setVisibility(View.VISIBLE);
                            liveStatus.setImageResource(R.drawable.icon_lives_end);
                            //直播已结束
                            break;
                        case 6:
                            liveStatus.setVisibility(View.VISIBLE);
                            liveStatus.setImageResource(R.drawable.icon_lives_live);
                            break;
                        case 7:
                            liveStatus.setVisibility(View.VISIBLE);
                            liveStatus.setImageResource(R.drawable.icon_lives_review);
                            //回看
                            break;
                        default:
                            break;
                    }

                } else {
                    //类型暂缺
                    typeImg.setImageResource(R.drawable.icon_lives_no);
                }
            }
        };
        mLiveRecyclerView.setAdapter(adapter);
        //下拉刷新监听
        mLliveRefresh.setOnRefreshListener(refreshlayout -> {
            refreshFirstPage(refreshlayout);
        });
        //数据错误重试
        mLoading.setOnReloadListener(v -> {
            retryLoad(v);
        });
        //上拉加载监听
        mLliveRefresh.setOnLoadMoreListener(refreshlayout -> {
            loadNextPage(refreshlayout);
        });
        //item点击
        mLiveRecyclerView.setOnItemClickListener((parent, view, position, id) -> {
            openLiveRoom(parent, view, position, id);
        });
    }

    /**
     * The refresh animation is not ended here; onRoomsLoaded, onNoData or onLoadFailed end it when
     * the request returns.
     */
    private void refreshFirstPage(RefreshLayout refreshLayout) {
        lastId = "0";
        lastLiveType = "0";
        presenter.loadRooms(lastId, lastLiveType);
    }

    private void retryLoad(View v) {
        //加载中
        mLoading.setReloadButtonText("加载中...");
        lastId = "0";
        lastLiveType = "0";
        presenter.loadRooms(lastId, lastLiveType);
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // Sends the current cursor as is. If no page has loaded yet, lastId is still "0" and the
        // model reports the result as a first page, so it replaces rather than appends.
        presenter.loadRooms(lastId, lastLiveType);
    }

    private void openLiveRoom(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle;
        // Indexes liveRooms with the ListView position. Media and audio rooms pass getId(), while
        // liveNews and program rooms pass getRoomId() turned into a string. Camera rooms and
        // unknown types do nothing, and interactive rooms only log a scene change.
        LiveRoomBean liveRoomBean = liveRooms.get(position);
        String livetype = liveRoomBean.getLivetype();
        if ("media".equals(livetype)) {
            //视频
            bundle = new Bundle();
            bundle.putString("id", liveRoomBean.getId());
            RouterManager.navigate("/live/liveVideo", bundle);
        } else if ("camera".equals(livetype)) {
            //摄像机
        } else if ("interactive".equals(livetype)) {
            //互动直播
            ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "interactivelive");
        } else if ("audio".equals(livetype)) {
            //电台
            bundle = new Bundle();
            bundle.putString("id", liveRoomBean.getId());
            RouterManager.navigate("/live/liveRadio", bundle);
        } else if ("liveNews".equals(livetype)) {
            //图文
            ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "teletextDetail");
            bundle = new Bundle();
            bundle.putString("id", liveRoomBean.getRoomId() + "");
            RouterManager.navigate("/live/teletextVideo", bundle);
        } else if ("program".equals(livetype)) {
            ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "teletextDetail");
            //节目
            if ("1".equals(liveRoomBean.getType())) {
                bundle = new Bundle();
                bundle.putString("id", liveRoomBean.getRoomId() + "");
                RouterManager.navigate("/live/liveVideo", bundle);
            } else {
                bundle = new Bundle();
                bundle.putString("id", liveRoomBean.getRoomId() + "");
                RouterManager.navigate("/live/liveRadio", bundle);
            }
        }
    }

    /**
     * Same cursor reset as refreshFirstPage, used for the first automatic load.
     */
    private void reloadFirstPage() {
        lastId = "0";
        lastLiveType = "0";
        presenter.loadRooms(lastId, lastLiveType);
    }



    @Override
    public void initImmersionBar() {
        //设置沉浸标题栏
        if (!TextUtils.isEmpty(liveTitle)) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .init();
        }
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    @Override
    public void lazyLoadData() {
        //加载第一页数据
        reloadFirstPage();
    }

    /**
     * 加载失败
     *
     * @param msg 错误信息
     */
    @Override
    public void onLoadFailed(String msg, boolean isLoadMore) {
        // A failed load-more keeps the current rows and only shows a toast. A failed first-page
        // load replaces the list area with the error state.
        if (isLoadMore) {
            mLliveRefresh.finishLoadMore();
            showToastByType(msg, 4);
        } else {
            mLliveRefresh.finishRefresh();
            showErrorState(msg, mLoading);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page-timing analytics: the page start and resume here are paired with the page end and
        // pause in onPause.
        MobclickAgent.onPageStart("直播列表"); // 统计页面
        MobclickAgent.onResume(getContext());

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("直播列表");
        MobclickAgent.onPause(getContext());
    }

    /**
     * 无数据
     *
     * @param isLoadMore
     */
    @Override
    public void onNoData(boolean isLoadMore) {
        // An empty load-more page just stops the footer. An empty first page shows the empty
        // state.
        if (isLoadMore) {
            mLliveRefresh.finishLoadMore();
        } else {
            mLliveRefresh.finishRefresh();
            showEmptyState(mLoading);
        }
    }

    /**
     * 显示列表数据
     *
     * @param newRooms
     * @param isLoadMore
     */
    @Override
    public void onRoomsLoaded(List<LiveRoomBean> newRooms, boolean isLoadMore) {
        //加载视图隐藏
        mLoading.setStatus(LoadingLayout.Success);
        // A first-page result clears the old rows before adding the new ones, so a refresh never
        // duplicates rows.
        if (isLoadMore) {
            mLliveRefresh.finishLoadMore();
        } else {
            mLliveRefresh.finishRefresh();
            liveRooms.clear();
        }
        // The cursor comes from the last room of this page. For example, if the page ends with
        // roomId 57 of type "media", the next load-more sends liveId "57" and liveType "media".
        // The presenter only calls this with a non-empty list, so the last index is always valid.
        lastId = newRooms.get(newRooms.size() - 1).getRoomId() + "";
        lastLiveType = newRooms.get(newRooms.size() - 1).getLivetype();
        liveRooms.addAll(newRooms);
        adapter.notifyDataSetChanged();
    }
}
