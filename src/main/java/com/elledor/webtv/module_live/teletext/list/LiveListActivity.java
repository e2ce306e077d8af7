/*
 * Shows a pull-to-refresh list of live rooms and opens the matching player screen when a row is
 * tapped. initViews creates the LivesListPresenter, sets up the adapter and listeners, then asks
 * for the first page with the cursor "0"/"0". The presenter answers through onRoomsLoaded,
 * onLoadFailed or onNoData, each with a flag saying whether the request was a load-more.
 * lastRoomId and lastLiveType form the paging cursor these methods share: refresh and reload reset
 * it to "0", load-more reuses it, and each successful load moves it to the last room received.
 */
package com.elledor.webtv.module_live.teletext.list;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表
 */
@Route(path = "/live/liveList")
public class LiveListActivity extends BaseActivity implements LivesListContract.LiveListView {

    //界面组件
    @BindView(2858)
    public ListView mLiveRecyclerView;
    /**
     * Pull-to-refresh container around the list; the callbacks below call finishRefresh or
     * finishLoadMore on it to stop the spinner each gesture started.
     */
    @BindView(R2.id.lives_listview_refresh)
    public SmartRefreshLayout mLliveRefresh;
    @BindView(2864)
    public LoadingLayout mLoading;
    @BindView(R2.id.title)
    public TextView mTitle;
    @BindView(R2.id.title_left)
    public ImageView titleLeft;
    @BindView(R2.id.title_right)
    public ImageView titleRight;

    /**
     * Renders roomList directly, so the list must be changed in place and followed by
     * notifyDataSetChanged.
     */
    private CommonAdapter<LiveRoomBean> adapter;

    //变量
    public List<LiveRoomBean> roomList = new ArrayList<>();
    /**
     * Created in initViews; every load request goes through it, and its answers come back through
     * the LiveListView callbacks below.
     */
    private LivesListPresenter presenter;
    //上次返回结果最后一条直播间id
    private String lastRoomId = "0";

    /**
     * Live type of the last room received, sent together with lastRoomId as the paging cursor; "0"
     * in both asks for the first page.
     */
    private String lastLiveType = "0";


    /**
     * Filled from the "title" extra by the injector; null or empty falls back to the fixed heading
     * in initView.
     */
    @Autowired(name = "title")
    public String title;


    /**
     * The left title icon closes the screen through finish().
     */
    @OnClick({R2.id.title_right, R2.id.title_left})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_right) {

        } else if (id == R.id.title_left) {
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.live_activity_live_list;
    }

    @Override
    public void initData() {

    }

    /**
     * The presenter is created before initView because initView ends with the first loadRooms
     * call.
     */
    @Override
    public void initViews() {
        this.presenter = new LivesListPresenter(this);
        initView();
    }


    private void initView() {
        titleLeft.setVisibility(View.VISIBLE);
        mTitle.setText(StringUtils.isEmpty(title) ? "直播列表" : title);
        //设置刷新属性
        mLliveRefresh.setEnableLoadMore(false);
        mLliveRefresh.setIgnoredSwitch1(true);
        //自定义刷新头
        mLliveRefresh.setRefreshHeader(new MaterialHeader(this));
        mLliveRefresh.setRefreshFooter(new ClassicsFooter(this));
        // The loading mask stays up until onRoomsLoaded, onLoadFailed or onNoData changes it.
        mLoading.setStatus(LoadingLayout.Loading);

        //直播列表UI初始化
        adapter = new CommonAdapter<LiveRoomBean>(this, R.layout.live_item_lives_list, roomList) {

            // Binds one room row: title, participant count ("0" when the hit count is empty), logo
            // with a fallback image on load error, and a type badge chosen from livetype.
            @Override
            public void convert(ViewHolder holder, LiveRoomBean bean, int position) {
                holder.setText(R.id.item_live_title, bean.getTitle());
                //人气数
                String friends = bean.getHitcount();
                if (!StringUtils.isEmpty(friends)) {
                    holder.setText(R.id.item_live_friends, friends + "人参与");
                } else {
                    holder.setText(R.id.item_live_friends, "0" + "人参与");
                }
                ImageView imageview = (ImageView) holder.getView(R.id.item_live_logo);
                //设置直播间图标
                ImageView liveTypeImage = (ImageView) holder.getView(R.id.item_live_tagtype);
                ImageView liveStatus = (ImageView) holder.getView(R.id.live_status);
                Glide.with(LiveListActivity.this).load(bean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.icon_live_no_img))
                        .into(imageview);
                // The status badge is hidden first because rows are reused; only liveNews rooms
                // with a known status show it again.
                liveStatus.setVisibility(View.GONE);
                String liveType = bean.getLivetype();
                // media and audio share the TV badge, camera clears the badge, interactive gets
                // its own badge, program picks TV for type "1" and radio otherwise, and any
                // unlisted type gets the placeholder badge.
                if ("media".equals(liveType)) {
                    liveTypeImage.setImageResource(R.drawable.icon_lives_tv);
                } else if ("camera".equals(liveType)) {
                    //摄像头直播间
                    liveTypeImage.setImageDrawable(null);
                } else if ("audio".equals(liveType)) {
                    //电台直播间
                    liveTypeImage.setImageResource(R.drawable.icon_lives_tv);
                } else if ("interactive".equals(liveType)) {
                    //互动直播间
                    liveTypeImage.setImageResource(R.drawable.icon_lives_hulive);
                } else if ("program".equals(liveType)) {
                    //节目直播间
                    if ("1".equals(bean.getType())) {
                        liveTypeImage.setImageResource(R.drawable.icon_lives_tv);
                    } else {
                        liveTypeImage.setImageResource(R.drawable.icon_lives_radio);
                    }
                } else if ("liveNews".equals(liveType)) {
                    liveTypeImage.setImageResource(R.drawable.icon_lives_media);
                    // Status arrives as a string and is parsed to int: "2" or "6" shows the live
                    // badge, "3" the ended badge, "7" the replay badge, and any other number keeps
                    // it hidden.
                    int status = Integer.parseInt(bean.getStatus());
                    switch (status) {
                        case 2:
                        case 6:
                            //直播中
                            liveStatus.setVisibility(View.VISIBLE);
                            liveStatus.setImageResource(R.drawable.icon_lives_live);
                            break;
                        case 3:
                            //直播结束
                            liveStatus.setVisibility(View.VISIBLE);
                            liveStatus.setImageResource(R.drawable.icon_lives_end);
                            break;
                        case 7:
                            //回看
                            liveStatus.setVisibility(View.VISIBLE);
                            liveStatus.setImageResource(R.drawable.icon_lives_review);
                            break;
                        default:
                            break;
                    }
                } else {
                    liveTypeImage.setImageResource(R.drawable.icon_lives_no);
                }
            }
        };
        mLiveRecyclerView.setAdapter(adapter);


        //左上角点击监听
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveListActivity.this.finish();
            }
        });

        //下拉刷新
        mLliveRefresh.setOnRefreshListener(new OnRefreshListener() {
            // Pull-down resets both cursor fields to "0" so the presenter fetches the first page;
            // a reply not flagged as load-more makes onRoomsLoaded replace roomList instead of
            // appending.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                //清空上一次获取到的最后一条直播间id，重新刷新
                lastRoomId = "0";
                lastLiveType = "0";
                presenter.loadRooms(lastRoomId, lastLiveType);
            }
        });


        //故障点击重新加载事件
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            // Retry on the error or empty mask relabels the button while waiting and restarts from
            // the first page, the same way a pull-down refresh does.
            @Override
            public void onReload(View v) {
                mLoading.setReloadButtonText("加载中...");
                //清空上一次获取到的最后一条直播间id，重新刷新
                lastRoomId = "0";
                lastLiveType = "0";
                presenter.loadRooms(lastRoomId, lastLiveType);
            }
        });


        //上拉加载
        mLliveRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Continues from the cursor left by the last successful load, so the answer is
            // appended after the current rows.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                presenter.loadRooms(lastRoomId, lastLiveType);
            }
        });


        //listview点击事件
        mLiveRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position is used directly as a roomList index; media and audio rooms pass getId() as
            // the "id" extra, while liveNews and program rooms pass getRoomId(), and program type
            // "1" opens the video screen, any other type the radio screen.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                LiveRoomBean room = roomList.get(position);
                String type = room.getLivetype();
                if ("media".equals(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", room.getId());
                    RouterManager.navigate("/live/liveVideo", bundle);
                } else if ("camera".equals(type)) {
                    //摄像头直播间
                } else if ("audio".equals(type)) {
                    //电台直播间
                    Bundle bundle = new Bundle();
                    bundle.putString("id", room.getId());
                    RouterManager.navigate("/live/liveRadio", bundle);
                } else if ("interactive".equals(type)) {
                    //互动直播间
                } else if ("liveNews".equals(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + room.getRoomId());
                    RouterManager.navigate("/live/teletextVideo", bundle);
                } else if ("program".equals(type)) {
                    //节目直播间
                    if ("1".equals(room.getType())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + room.getRoomId());
                        RouterManager.navigate("/live/liveVideo", bundle);
                    } else {
                        //电台直播间
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + room.getRoomId());
                        RouterManager.navigate("/live/liveRadio", bundle);
                    }
                }
            }
        });

        // First page request, sent after the adapter is attached so onRoomsLoaded can notify it.
        presenter.loadRooms(lastRoomId, lastLiveType);


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Ignores the passed bar and applies the inherited initImmersionBar() setup.
     */
    @Override
    public void configImmersionBar(ImmersionBar txpImmersionBar) {
        initImmersionBar();
    }

    //数据处理
    @Override
    public void onRoomsLoaded(List<LiveRoomBean> lives, boolean isLoadMore) {
        // Any successful answer hides the loading mask; a refresh then ends the header spinner and
        // clears the old rows, while a load-more only ends the footer spinner so the new rows are
        // appended.
        mLoading.setStatus(LoadingLayout.Success);
        if (isLoadMore) {
            mLliveRefresh.finishLoadMore();
        } else {
            mLliveRefresh.finishRefresh();
            roomList.clear();
        }
        // The cursor moves to the last room of this batch, e.g. a batch ending in roomId 57 of
        // type liveNews sets "57" and "liveNews" for the next load-more.
        lastRoomId = "" + lives.get(lives.size() - 1).getRoomId();
        lastLiveType = lives.get(lives.size() - 1).getLivetype();
        roomList.addAll(lives);
        // The adapter reads roomList itself, so this redraw is what makes the change visible.
        adapter.notifyDataSetChanged();
    }


    //错误处理
    @Override
    public void onLoadFailed(String msg, boolean isloadmore) {
        // A failed load-more keeps the current rows and only shows msg as a toast; a failed
        // refresh or first load shows msg in the error state of the loading mask.
        if (isloadmore) {
            mLliveRefresh.finishLoadMore();
            showToastWithType(msg, 4);
        } else {
            mLliveRefresh.finishRefresh();
            showErrorState(msg, mLoading);
        }
    }

    @Override
    public void onNoData(boolean isloadmore) {
        // An empty load-more only ends the footer spinner; an empty refresh or first load also
        // switches the mask to its empty state.
        if (isloadmore) {
            mLliveRefresh.finishLoadMore();
        } else {
            mLliveRefresh.finishRefresh();
            showEmptyState(mLoading);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends analytics page timing under the same page name that onResume starts.
        MobclickAgent.onPageEnd("直播列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing under the name that onPause ends, so each visit is timed as one page.
        MobclickAgent.onPageStart("直播列表");
        MobclickAgent.onResume(this);
    }

    /**
     * This screen's presenter is built in initViews instead.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }


}
