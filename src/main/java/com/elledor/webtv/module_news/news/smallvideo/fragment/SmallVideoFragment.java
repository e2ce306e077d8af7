/*
 * Shows a pull-to-refresh, paged vertical list of short videos for one channel, with a loading
 * mask that reports the load state. onCreateView inflates and binds the views once. initList then
 * builds a new presenter, list and adapter and asks for page 1, and setListeners wires reload,
 * refresh and load-more to the same presenter call. Results come back through the view methods
 * below: each stops the refresh spinners, then either switches the mask state or merges rows into
 * newsList, which the adapter shares. pageIndex is the next page to ask for; playback follows the
 * fragment lifecycle through GSYVideoManager.
 */
package com.elledor.webtv.module_news.news.smallvideo.fragment;

import android.Manifest;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.ViewPageFragment;
import com.elledor.webtv.commonlib.utils.view.video.smallvideo.QYSVideoPlayer;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoFragment extends ViewPageFragment implements SmallVideoFragmentContract.SVFragmentView {
    public static final String SMALL_VIDEO_TYPE = "SV";

    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.activity_list_video)
    public RelativeLayout activityListVideo;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    private String channelId;
    /**
     * Page number sent with the next request. It starts at 1, returns to 1 on refresh or reload,
     * and only a successful showList advances it, so a failed load-more asks for the same page
     * again.
     */
    private int pageIndex = 1;
    /**
     * Backing list that the adapter holds by reference. showList changes it in place rather than
     * replacing it, so the adapter keeps seeing the same rows.
     */
    private List<NewsBean> newsList;
    private CommonAdapter<NewsBean> adapter;
    private SmallVideoFragmentPresenter presenter;

    /**
     * The channel id goes into the arguments bundle, which onCreate reads back so it survives the
     * system recreating the fragment, and also straight into the field.
     */
    public static SmallVideoFragment newInstance(String channelId) {
        SmallVideoFragment fragment = new SmallVideoFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        fragment.setArguments(args);
        fragment.setChannelId(channelId);
        return fragment;
    }

    /**
     * Runs on every onCreateView, so each new view starts from page 1 with a new presenter, an
     * empty list and a new adapter. The first request is sent only after the adapter is attached.
     */
    private void initList() {
        // 页面为加载状态
        loadMask.setStatus(LoadingLayout.Loading);
        // 初始化presenter
        presenter = new SmallVideoFragmentPresenter(this);
        // 初始化list
        newsList = new ArrayList<>();
        pageIndex = 1;
        // 初始化refresh
        refresh.setEnableLoadMore(true);
        // Material header for pull-down refresh and classic footer for pull-up load-more;
        // load-more has to be enabled for the footer gesture to fire.
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 设置recyclerView布局方式为竖向布局
        linearLayoutManager.setOrientation( LinearLayoutManager.VERTICAL);
        // 接着把LayoutManager定义好的布局，传入到RecyclerView对象里
        // 给RecyclerView对象设置布局参数
        recyclerView.setLayoutManager(linearLayoutManager);
        // Binds one NewsBean per row from newsList. Because rows are recycled, every view state
        // that convert sets must be set again on each bind.
        adapter = new CommonAdapter<NewsBean>(getContext(), R.layout.news_item_small_video, newsList) {

            /**
             * 分享小视频
             */
            private void shareNews(NewsBean news, View view) {
                // The share board opens only after storage write permission is granted; if it is
                // denied, a dialog is shown and nothing is shared.
                MPermissionUtils.requestPermissionsForActivity(getActivity(),
                        1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                MShareBoard share = new MShareBoard(getActivity(),
                                        news.getID(),
                                        news.getTitle(),
                                        news.getLogo(),
                                        "",
                                        // 设置小视频类型，视频
                                        4,
                                        true);
                                share.showBoard();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showPermissionDeniedDialog(getContext());
                            }
                        });
            }

            @Override
            public void convert(ViewHolder holder, NewsBean item, int position) {
                // 分享
                TextView share = holder.getView(R.id.item_share);
                // The listener is set again on every bind, so a recycled row shares the item it
                // now shows, not its earlier one.
                share.setOnClickListener(view -> {
                    shareNews(item, view);
                });

                // 评论
                TextView commentView = holder.getView(R.id.item_comment);
                // The count shows only when it is non-empty and not "0". For example "12" shows
                // 12, while null, "" or "0" fall back to the plain label.
                if (StringUtils.isNotEmpty(item.getComment()) && !"0".equals(item.getComment())) {
                    commentView.setText(item.getComment());
                } else {
                    commentView.setText("评论");
                }

                commentView.setOnClickListener(view -> {
                    // 跳转到小视频评论页面
                    Bundle bundle = new Bundle();
                    bundle.putString("newsId", item.getID());
                    // The comment page receives only the news id under the key "newsId".
                    RouterManager.navigate("/rec/video", bundle);
                });

                // 加载视频
                QYSVideoPlayer player = holder.getView(R.id.video_player);
                // A new cover view is made on each bind; Glide loads the logo and uses the default
                // cover as both placeholder and error image.
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getContext())
                        .load(item.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_video_default).error(R.drawable.cover_video_default).centerCrop())
                        .into(imageView);
                // 封面图片
                player.setThumbImageView(imageView);
                //设置旋转
                player.setRotateViewAuto(false);
                player.setLockLand(true);
                // 播放时长
                player.setPlayTime(newsList.get(position).getDuration());
                //音频、视频播放路径
                player.setUp(item.getLink(), true, item.getTitle());

                // 播放数量
                player.setPlayNum(item.getClickCount());
                //设置返回按键功能
                if (player.isIfCurrentIsFullscreen()) {
                    player.getBackButton().setVisibility(View.VISIBLE);
                } else {
                    player.getBackButton().setVisibility(View.GONE);

                }
                // The fullscreen button opens a window-level fullscreen copy of this player. The
                // back button above is visible only when the bound player is already fullscreen.
                player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.startWindowFullscreen(getContext(), true, true);
                    }
                });
                TextView tv1 = (TextView) holder.getView(R.id.tag_one);
                TextView tv2 = (TextView) holder.getView(R.id.tag_two);
                TextView tv3 = (TextView) holder.getView(R.id.tag_three);
                // All three tag views start hidden, so a recycled row never keeps tags from its
                // earlier item.
                tv1.setVisibility(View.GONE);
                // The bound item is stored on the third tag view so that a delayed layout callback
                // can tell whether the row has since been bound to another item.
                tv3.setTag(item);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                List<NewsBean.Tag> tags = item.getTags();
                if (tags != null && tags.size() > 0) {
                    // At most three tags are used. For example five tags give length 3, and two
                    // tags give 2, which leaves the third view hidden.
                    int length = tags.size() > 3 ? 3 : tags.size();
                    for (int j = 0; j < length; j++) {
                        String name = tags.get(j).getTagName();
                        switch (j) {
                            case 0:
                                tv1.setText(name);
                                tv1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                tv2.setText(name);
                                tv2.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                // The third tag depends on measured widths. A width of 0 means tv2
                                // has not been laid out yet, as on a first bind, so the check
                                // waits for the next layout pass.
                                if (tv2.getWidth() != 0) {
                                    showTagIfFits(tv2, tv3, name);
                                } else {
                                    showTagWhenLaidOut(tv2, tv3, name);
                                }
                                break;
                        }
                    }
                } else {
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                    tv3.setVisibility(View.GONE);
                }

            }
        };

        recyclerView.setAdapter(adapter);
        // The page is sent as a string, and the model compares it with "1" to tell a first page
        // from a load-more.
        presenter.loadData(channelId, pageIndex + "");
    }

    private void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /* 监听事件 */
    private void setListeners() {
        // Reload from the mask (shown after an error, empty or no-network state) starts again from
        // page 1, as pull-to-refresh does.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                pageIndex = 1;
                presenter.loadData(channelId,pageIndex+"");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                presenter.loadData(channelId, pageIndex + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses pageIndex as it stands, which the last successful showList has already
                // moved to the next page. For example, after page 1 arrives, pageIndex is 2.
                presenter.loadData(channelId,pageIndex+"");
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id back from the arguments, which also restores it after recreation, when
        // newInstance's direct setter did not run.
        if (getArguments() != null) {
            channelId = getArguments().getString("channelId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflating and binding happen only once.
        // initList and setListeners still run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.news_fragment_smallvideo, container, false);
            ButterKnife.bind(this, rootView);
        }
        initList();
        setListeners();
        return rootView;
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only the change to hidden is handled here; becoming visible again does not resume
        // playback in this method.
        if (!isVisible) {
            // 此处代表fragment不可见
            GSYVideoManager.onPause();
        }
    }

    /**
     * 判断当前是否是播放状态
     */
    public boolean isVideoPlaying() {
        // Returns what backFromWindowFull reports: true when GSYVideoManager handled leaving a
        // window-level fullscreen player, which lets a back-press handler consume the event.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the players held by the shared GSYVideoManager when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming go through the shared manager rather than each row's player.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * 展示错误提示
     */
    @Override
    public void showError(String msg) {
        // Each result path stops both the header and the footer, because one callback serves both
        // gestures and the fragment does not track which one is running.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // The message and the retry label show on the mask; tapping retry runs the reload listener
        // set in setListeners.
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * 无网提示
     */
    @Override
    public void showNetworkError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * 展示空页面
     */
    @Override
    public void showEmpty(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Toast提示
     */
    @Override
    public void showToast(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // The toast path leaves the mask state unchanged, so rows already shown stay visible.
        Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 展示小视频列表
     */
    @Override
    public void showList(List<NewsBean> data, boolean isLoadMore) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Success hides any earlier error, empty or no-network mask, including one shown before a
        // reload.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // The page counter moves up before rows are merged. For example, a refresh sets it to 1,
        // page 1 arrives, and it becomes 2 for the next load-more.
        pageIndex++;
        // Load-more appends. A first page clears and refills the same list instance, so
        // notifyDataSetChanged shows the new content.
        if (isLoadMore) {
            newsList.addAll(data);
        } else {
            newsList.clear();
            newsList.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 没有更多数据
     */
    @Override
    public void showNoMore(String msg) {
        // Only the spinners stop; pageIndex stays the same, so a later load-more asks for the same
        // page again.
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }

    // 第三个标签只在第二个标签右侧剩余宽度足够时显示
    private void showTagIfFits(TextView tv2, TextView tv3, String name) {
        // Free width is the parent width minus tv2's right edge minus the 18 passed through
        // dip2px. For example, parent 360px, right edge 250px and a 54px margin leave 56px, so a
        // tag that measures 60px in tv3's paint is not shown.
        int len = ((LinearLayout) tv2.getParent()).getWidth() - tv2.getRight() - StringUtils.dip2px(getContext(), (float) (18));
        Paint mPaint = tv3.getPaint();
        float length = mPaint.measureText(name);
        // If the tag does not fit, tv3 stays GONE as set during binding.
        if (len >= length) {
            tv3.setText(name);
            tv3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs showTagIfFits once, on tv2's next global layout; the listener removes itself on its
     * first call. The item stored on tv3 is captured now, and if the row has been bound to another
     * item before layout, the stale tag is skipped.
     */
    private void showTagWhenLaidOut(TextView mTv, TextView mTv2, String name) {
        ViewTreeObserver vto = mTv.getViewTreeObserver();
        Object boundItem = mTv2.getTag();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mTv2.getTag() == boundItem) {
                    showTagIfFits(mTv, mTv2, name);
                }
            }
        });
    }
}
