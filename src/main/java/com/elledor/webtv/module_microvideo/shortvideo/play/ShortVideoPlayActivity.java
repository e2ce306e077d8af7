/*
 * Shows the short videos passed in through the intent as a full-screen, vertically paged feed, and
 * plays the current page in a loop once its detail record has been fetched. The pager layout
 * manager reports page changes here. A change to a new position, or any change while the first
 * detail request is still pending, sets curPosition and currentVideoId and asks the presenter for
 * detail. The presenter answers through replaceVideo or onDetailFailed, and both of these start
 * playback with playVideoAt. viewHolder, curPosition and beanList are shared by the playback,
 * like, share and comment-count paths, so all of them act on the page that was last played.
 * Loading more videos from the refresh footer is enabled only when type is non-zero.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.elledor.webtv.module_microvideo.shortvideo.play.comment.ShortVideoCommentPopupWindow;
import com.elledor.webtv.module_microvideo.shortvideo.play.pagerlayoutmanager.OnViewPagerListener;
import com.elledor.webtv.module_microvideo.shortvideo.play.pagerlayoutmanager.ViewPagerLayoutManager;
import com.elledor.webtv.module_microvideo.shortvideo.play.player.ListVideoView;
import com.elledor.webtv.module_microvideo.shortvideo.play.player.VideoAdapter;
import com.elledor.webtv.module_microvideo.shortvideo.play.player.VideoManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.UMShareAPI;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@Route(path = "/micro/videoPlay")
public class ShortVideoPlayActivity extends BaseActivity implements OnViewPagerListener, ShortVideoPlayContract.ShortVideoPlayView {

    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    /* 当前播放项的ViewHolder */
    private VideoAdapter.VideoViewHolder viewHolder;
    /* VideoAdapter */
    public VideoAdapter adapter;
    /* layoutManager */
    public ViewPagerLayoutManager layoutManager;
    /* 数据项 */
    public List<ShortVideoBean> beanList;
    /* 当前播放位置 */
    @Autowired(name = "position")
    public int curPosition;
    @Autowired(name = "actId")
    public String activityId;//活动id
    /**
     * Number of the next page that load-more asks for, 2 by default. appendVideos increments it
     * and onLoadError leaves it alone, so a failed load retries the same page.
     */
    @Autowired(name = "page")
    public int page = 2;
    /**
     * Selects the list endpoint in ShortVideoPlayModel.loadVideoList. A value of 0 also turns
     * load-more off in setupViews.
     */
    @Autowired(name = "type")
    public int type = 0;
    /* presenter */
    private ShortVideoPlayPresenter presenter;
    /* 用户手机号 */
    private String userId;
    /* 当前播放视频的id */
    private String currentVideoId;
    /* 详情数据是否尚未加载完成 */
    private boolean reloading = false;

    @Override
    public int getLayoutId() {
        // requestWindowFeature only takes effect before the content view is added, so this relies
        // on getLayoutId being called before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
        return R.layout.micro_activity_short_video_play;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to MPermissionUtils, which the share and shoot buttons use to request
        // permissions with request code 1.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {

    }

    /**
     * Returns null because the presenter is built directly in initViews and kept in the presenter
     * field.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        // The list must be non-null and must contain curPosition, because setupViews hands it to
        // the adapter and initData indexes it straight away.
        beanList = (List<ShortVideoBean>) getIntent().getSerializableExtra("bean");
        presenter = new ShortVideoPlayPresenter(this);
        setupViews();
    }

    /**
     * Depends on initViews having run first: bindListeners uses the adapter built in setupViews,
     * and the detail request needs presenter and beanList.
     */
    @Override
    public void initData() {
        // 绑定监听
        bindListeners();
        // loadVideoDetail
        if (Hawk.contains("login")) {
            // With a stored login flag, the user's phone number becomes userId; otherwise the
            // fixed value "1" is sent with detail requests until a like re-reads the phone number.
            userId = CommonUtils.getInstance().getPhone();
        } else {
            userId = "1";
        }
        // replaceVideo matches the detail response against currentVideoId, so this must be set
        // before the request goes out.
        currentVideoId = beanList.get(curPosition).getId() + "";
        presenter.loadVideoDetail(currentVideoId, userId);
    }

    /**
     * 初始化视图
     */
    private void setupViews() {
        // Stays true until the first detail response or failure arrives. While it is true,
        // onPageSelected requests detail even for an unchanged position.
        reloading = true;// 重新加载中
        // Registers for the comment-count and share-success events handled at the end of the
        // class; onDestroy unregisters.
        BusFactory.getBus().register(this);// 注册事件总线
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        // Pull-to-refresh is never used; only the footer's load-more can run, and only when type
        // is non-zero.
        refresh.setEnableRefresh(false);// 禁用刷新
        if (type == 0) {
            refresh.setEnableLoadMore(false);// 禁用加载更多
        } else {
            refresh.setEnableLoadMore(true);// 启用加载更多
        }
        // 初始化layoutManager
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        // 设置滚动监听
        layoutManager.setPageListener(this);
        // 设置layoutManager
        recycleView.setLayoutManager(layoutManager);
        // 初始化adapter
        adapter = new VideoAdapter(this, recycleView);
        // 设置adapter
        recycleView.setAdapter(adapter);
        // 赋值新数据
        adapter.replaceVideos(beanList);
        // 滚动至当前位置
        recycleView.scrollToPosition(curPosition);
    }

    /**
     * 绑定监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // setOnTouchListener
        recycleView.setOnTouchListener((view, motionEvent) -> onRecyclerTouch(view, motionEvent));
        // setOnItemChildClickListener
        adapter.setOnItemChildClickListener((view, bean, position) -> onItemChildClick(view, bean, position));
        // 加载更多
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends page as text. The presenter answers through appendVideos or onLoadError,
                // and both of them end the footer's loading state.
                presenter.loadVideoList(activityId, page + "", type);
            }
        });
    }

    /**
     * onRecyclerTouch
     */
    private boolean onRecyclerTouch(View view, MotionEvent motionEvent) {
        // On finger release, the scroll is stopped if the list is still in the dragging state, its
        // first item sits exactly at the top and more content lies below.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            if (recycleView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING
                    && layoutManager.findFirstVisibleItemPosition() == 0
                    && recycleView.getChildAt(0).getY() == 0
                    && recycleView.canScrollVertically(1)) {// 上拉至列表顶部时，中止滚动
                recycleView.stopScroll();
            }
        }
        // Returns false so the RecyclerView still handles the touch itself.
        return false;
    }

    /**
     * onItemChildClick
     */
    private void onItemChildClick(View view, ShortVideoBean bean, int position) {
        int id = view.getId();
        // The comment icon and the comment count open the same popup. It is built from
        // currentVideoId and the comment count at curPosition, not from the clicked bean and
        // position.
        if (id == R.id.comment) {
            new ShortVideoCommentPopupWindow(this, currentVideoId,
                    beanList.get(curPosition).getCommentNumber())
                    .showPopupWindow();
        } else if (id == R.id.comment_num) {
            new ShortVideoCommentPopupWindow(this, currentVideoId,
                    beanList.get(curPosition).getCommentNumber())
                    .showPopupWindow();
        } else if (id == R.id.forword_num) {
            // Sharing first asks for write-storage permission. The share board is built from the
            // clicked bean's id, title and logo.
            MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    new MShareBoard(ShortVideoPlayActivity.this, bean.getId() + "", bean.getTitle(), bean.getLogo(),
                            "", 24, false).showPopupWindow();
                }

                @Override
                public void onPermissionDenied() {
                    MPermissionUtils.showPermissionDeniedDialog(ShortVideoPlayActivity.this);
                }
            });
        } else if (id == R.id.like_num) {
            // Login is checked on every like. On success userId is re-read from the phone number,
            // because it may still hold "1" from initData; the result arrives in updateLikeState.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLoggedIn) {
                    if (isLoggedIn) {
                        userId = CommonUtils.getInstance().getPhone();
                        presenter.likeVideo(currentVideoId, userId);
                    } else {
                        Toasty.normal(ShortVideoPlayActivity.this, "尚未登录或登录已失效！").show();
                        RouterManager.routerLogin(ShortVideoPlayActivity.this, 0);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    showToastWithType(msg, 4);
                }
            });
        }
    }

    /**
     * 释放播放器
     */
    private void releasePlayer(int index) {
        VideoManager.releasePlayer();
    }

    /**
     * 播放当前
     *
     * @param position 位置
     */
    private void playVideoAt(int position) {
        // viewHolder is replaced even when the lookup returns null, which happens when that page
        // is not laid out yet. Later like, share and comment-count updates then do nothing until a
        // holder is found.
        viewHolder = (VideoAdapter.VideoViewHolder) recycleView.findViewHolderForLayoutPosition(position);
        ShortVideoBean currentVideo = adapter.getVideo(position);
        // Skipping a holder that is already playing keeps the video from restarting when
        // replaceVideo and onPageAttached both call this for the same page.
        if (viewHolder != null && !viewHolder.videoView.isPlaying()) {
            // setVideoPath
            viewHolder.videoView.setVideoPath(currentVideo.getVideoUrl());
            // setOnInfoListener
            viewHolder.videoView.getMediaPlayer().setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                    // The cover image stays visible until the first frame renders, and is hidden
                    // then.
                    if (i == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {// 第一帧出画
                        viewHolder.coverView.setVisibility(View.INVISIBLE);
                    } else if (i == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {// 视频旋转信息
                        // For rotation info, the second int is applied to the view as its rotation
                        // in degrees.
                        viewHolder.videoView.setRotation(i1);
                    }
                    return false;
                }
            });
            // setOnErrorListener
            viewHolder.videoView.getMediaPlayer().setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    showToastWithType("视频出错，加载失败！", 4);
                    return false;
                }
            });
            // setOnVideoProgressUpdateListener
            viewHolder.videoView.setOnVideoProgressUpdateListener(new ListVideoView.OnVideoProgressListener() {
                @Override
                public void onProgress(float percent, long position) {
                    // percent is a 0 to 1 fraction that is scaled by 100 and truncated, so 0.375
                    // becomes 37.
                    viewHolder.progressBar.setProgress((int) (100f * percent));
                }

            });
            // Looping keeps the current page replaying until the page changes and the player is
            // released.
            viewHolder.videoView.setLooping(true);
            // startPlayer
            viewHolder.videoView.start();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateLikeState() {
        if (viewHolder != null) {
            // 旧点赞数量+1，修改图标为已点赞
            viewHolder.likeNumView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.short_video_play_like_on_icon), null, null, null);
            // Shows thumbsCount plus one without changing beanList. A stored count of 12 therefore
            // shows 13, and keeps showing 13 on repeated calls until a new detail record replaces
            // the bean.
            viewHolder.likeNumView.setText((beanList.get(curPosition).getThumbsCount() + 1) + "");
        }
    }

    @Override
    public void appendVideos(List<ShortVideoBean> beans) {
        // Ends the footer's spinner, then advances page so the next load-more asks for the
        // following page. The whole list, old items plus the new batch, is then handed to the
        // adapter again.
        refresh.finishLoadMore();
        page++;
        beanList.addAll(beans);
        adapter.replaceVideos(beanList);
    }

    @Override
    public void onLikeFailed(String message) {
        showToastWithType(message, 4);
    }

    @Override
    public void showShareCount(String shareCount) {
        // Shows the count returned after a reported share on the holder that was last played.
        if (viewHolder != null) {
            viewHolder.forwardNumView.setText(shareCount);
        }
    }

    @Override
    public void replaceVideo(ShortVideoBean bean) {
        // Drops a response for a video that is no longer current, for example when the user paged
        // on before an earlier detail request returned.
        if (!(bean.getId() + "").equals(currentVideoId)) {
            return;
        }
        reloading = false;// 获取完成状态
        // 更新状态
        List<ShortVideoBean> temps = new ArrayList<>();
        // The round trip through temps changes beanList in place: the same list object that the
        // adapter was given now holds the fresh bean at curPosition.
        temps.clear();
        temps.addAll(beanList);
        temps.set(curPosition, bean);
        beanList.clear();
        beanList.addAll(temps);
        adapter.replaceVideos(beanList);
        // 播放
        playVideoAt(curPosition);
    }

    @Override
    public void onDetailFailed(String problem) {
        // Playback still starts with the data already in beanList. Clearing reloading means later
        // selections only reload on a real change of position.
        reloading = false;
        showToastWithType(problem, 4);
        // 重新播放
        playVideoAt(curPosition);
    }

    @Override
    public void onLoadError(String message) {
        // page is left unchanged, so the next load-more asks for the same page again.
        refresh.finishLoadMore();
        showToastWithType(message, 4);
    }

    /**
     * Plays curPosition, not the attached position. playVideoAt does nothing if that page's holder
     * is missing or already playing.
     */
    @Override
    public void onPageAttached(boolean isBottom, int position) {
        // 重新播放
        playVideoAt(curPosition);
    }

    @Override
    public void onPageSelected(int position, boolean isNext) {
        // viewHolder still points at the page that was playing before the switch, so this hides
        // the old page's tag view.
        if (viewHolder != null && viewHolder.videoTagView != null) {
            viewHolder.videoTagView.setVisibility(View.GONE);
        }
        // While the first detail request is outstanding, every selection loads detail, including
        // the same position.
        if (reloading) {// 避免重复getDetail
            // 设置点击位置
            curPosition = position;
            // loadVideoDetail
            currentVideoId = beanList.get(position).getId() + "";
            presenter.loadVideoDetail(currentVideoId, userId);
        } else {
            // After the first detail response, snapping back to the current page after an aborted
            // swipe sends no request.
            if (position != curPosition) {// 不是原来的位置
                // 设置当前位置
                curPosition = position;
                // loadVideoDetail
                currentVideoId = beanList.get(position).getId() + "";
                presenter.loadVideoDetail(currentVideoId, userId);
            }
        }
    }

    @Override
    public void onPageDetached() {
        // Releases the shared player when a page leaves. The next page starts after its own detail
        // request returns, or when it is attached.
        releasePlayer(curPosition);
    }

    @OnClick({R2.id.close_btn, R2.id.shoot_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.close_btn) {
            finish();
        } else if (id == R.id.shoot_btn) {
            // "BEGINNING" leads on to permissions and the login check. "END" and every other
            // status only show a toast.
            String activityStatus = CommonUtils.getInstance().getActivityStatus();
            switch (activityStatus) {
                case "BEGINNING":
                    // Camera, audio and storage permissions are all requested before login is
                    // checked.
                    MPermissionUtils.requestPermissionsForActivity(this, 1,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                            new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                        @Override
                                        public void onLoginState(boolean isLoggedIn) {
                                            if (isLoggedIn) {
                                                // isShoot2Enabled picks one of the two shoot routes;
                                                // either route receives activityId under the key
                                                // "id".
                                                if (StringUtils.isShoot2Enabled()) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("id", activityId);
                                                    RouterManager.router("/micro/short_video_shoot2", bundle);
                                                } else {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("id", activityId);
                                                    RouterManager.router("/micro/short_video_shoot", bundle);
                                                }
                                            } else {
                                                Toasty.normal(ShortVideoPlayActivity.this, "尚未登录或登录已失效！").show();
                                                RouterManager.routerLogin(ShortVideoPlayActivity.this, 0);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            showToastWithType(msg, 4);
                                        }
                                    });

                                }

                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showPermissionDeniedDialog(ShortVideoPlayActivity.this);
                                }
                            });
                    break;
                case "END":
                    showToastWithType("活动已结束！", 4);
                    break;
                default:
                    showToastWithType("活动未开始！", 4);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes and pauses the player held by VideoManager, keeping playback in step with the
        // activity's lifecycle.
        VideoManager.startPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoManager.pausePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and unregisters from the bus that setupViews registered with.
        VideoManager.releasePlayer();
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which the Umeng share SDK needs to deliver
        // platform callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.refreshCommentNum title) {
        if (title != null) {
            // viewHolder is null until a video has been played; the update is skipped then.
            if (viewHolder != null) {
                viewHolder.commentNumView.setText(title.getCommentNum());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(Event.shareSuccess shareSuccess) {
        if (shareSuccess != null) {
            // Reports a share for the video at curPosition; the updated count comes back through
            // showShareCount.
            presenter.reportShare(beanList.get(curPosition).getId() + "");
        }

    }
}
