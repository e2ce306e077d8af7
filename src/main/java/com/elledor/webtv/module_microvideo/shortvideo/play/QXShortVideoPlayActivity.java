/*
 * Shows a vertical, one-video-per-screen pager over a list of short videos that arrives as a
 * serialized intent extra. Selecting a page asks the presenter for that video's detail.
 * replaceVideo swaps the returned bean into the list and starts playback in the visible holder,
 * while onDetailFailed plays the entry already in the list. When type is non-zero, load-more
 * appends further pages. Item buttons share, like or open comments, and the shoot button is gated
 * by the activity status, permissions and login. VideoManager's player follows the activity
 * lifecycle, and EventBus events update the comment count and report shares.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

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
import com.elledor.webtv.module_microvideo.shortvideo.play.comment.QXShortVideoCommentPopupWindow;
import com.elledor.webtv.module_microvideo.shortvideo.play.pagerlayoutmanager.OnViewPagerListener;
import com.elledor.webtv.module_microvideo.shortvideo.play.pagerlayoutmanager.ViewPagerLayoutManager;
import com.elledor.webtv.module_microvideo.shortvideo.play.player.ListVideoView;
import com.elledor.webtv.module_microvideo.shortvideo.play.player.QXVideoAdapter;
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

/**
 * Description：视频播放页
 */
@Route(path = "/micro/videoPlay_qx")
public class QXShortVideoPlayActivity extends BaseActivity implements OnViewPagerListener, ShortVideoPlayContract.ShortVideoPlayView {

    /**
     * Bound by QXShortVideoPlayActivity_ViewBinding; the binding throws if either view is missing
     * from the layout.
     */
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    // 视频列表数据
    public List<ShortVideoBean> videoList;
    public QXVideoAdapter adapter;
    // 列表管理器
    public ViewPagerLayoutManager layoutManager;
    /**
     * Passed on to load-more requests and to the shoot screen as its "id".
     */
    @Autowired(name = "actId")
    public String activityId;
    // 当前播放的位置
    @Autowired(name = "position")
    public int curPosition;
    // 页数
    @Autowired(name = "page")
    public int page = 2;
    // 非0时可加载更多
    @Autowired(name = "type")
    public int type = 0;
    // 当前画面
    private QXVideoAdapter.VideoViewHolder currentHolder;
    /**
     * Created in initViews and used for every detail, list, like and share request; the base class
     * gets null from createPresenter.
     */
    private ShortVideoPlayPresenter presenter;
    /**
     * Set to "1" when Hawk has no "login" key, and refreshed from CommonUtils after a like passes
     * the login check.
     */
    private String userId;
    /**
     * Id of the video at curPosition, held as a string; replaceVideo compares the returned bean
     * against it to drop detail responses for pages already left.
     */
    private String videoId;
    // 是否正在重载详情
    private boolean reloading = false;

    @Override
    public int getLayoutId() {
        return R.layout.micro_activity_short_video_play;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void initViews() {
        // The list must be present and must cover curPosition, because initData indexes it right
        // away and initList hands it to the adapter.
        videoList = (List<ShortVideoBean>) getIntent().getSerializableExtra("bean");
        presenter = new ShortVideoPlayPresenter(this);
        initList();
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        // Keeps light status-bar icons over the video, and titleBar offsets the recycler so it is
        // not drawn under the status bar.
        immersionBar.statusBarDarkFont(false)
                .titleBar(recycleView)
                .init();
    }

    @Override
    public void initData() {
        // Listeners are bound here because they need the adapter that initList created during
        // initViews.
        bindListeners();
        if (Hawk.contains("login")) {
            userId = CommonUtils.getInstance().getUserId();
        } else {
            userId = "1";
        }
        // Fetches the detail of the starting video; playback waits until that detail arrives or
        // fails.
        videoId = videoList.get(curPosition).getId() + "";
        presenter.loadVideoDetail(videoId, userId);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * 初始化
     */
    private void initList() {
        // 重载
        reloading = true;
        //注册eventbus
        BusFactory.getBus().register(this);
        // 设置刷新头和尾
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        // Pull-to-refresh is off, so only the load-more footer is ever used.
        refresh.setEnableRefresh(false);
        // Load-more is turned on only when a non-zero type was passed in.
        if (type != 0) {
            refresh.setEnableLoadMore(true);
        } else {
            refresh.setEnableLoadMore(false);
        }
        // Pages snap one item per screen, and this activity receives the page selected, attached
        // and detached events.
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        layoutManager.setPageListener(this);
        recycleView.setLayoutManager(layoutManager);
        adapter = new QXVideoAdapter(this, recycleView);
        recycleView.setAdapter(adapter);
        // appendVideos and replaceVideo later change this same list object and then hand it to the
        // adapter again.
        adapter.setVideos(videoList);
        // Jumps to the starting video; because reloading was set to true above, the first page
        // selection fetches the detail even when it equals curPosition.
        recycleView.scrollToPosition(curPosition);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        /**** 防止滑动过程点击  ****/
        recycleView.setOnTouchListener((v, event) -> onRecyclerTouch(v, event));
        adapter.setItemChildClickListener((view, bean, position) -> onItemViewClick(view, bean, position));
        // 加载更多
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for the page held in the counter, which starts at 2 unless passed in. The
                // counter only advances in appendVideos, so a failed load retries the same page
                // next time.
                presenter.loadVideoList(activityId, "" + page, type);
            }
        });
    }

    @Override
    public void onDetailFailed(String msg) {
        // Ends the reload state and still plays the entry already in the list, so a failed detail
        // call does not leave the page blank.
        reloading = false;
        showToastWithType(msg, 4);
        playVideoAt(curPosition);
    }

    @Override
    public void appendVideos(List<ShortVideoBean> videos) {
        refresh.finishLoadMore();
        // The page counter advances after each successful load, even an empty one; for example, 2
        // becomes 3 for the next request.
        page++;
        videoList.addAll(videos);
        adapter.setVideos(videoList);
    }

    @Override
    public void replaceVideo(ShortVideoBean bean) {
        // If the user scrolled on before this response arrived, videoId no longer matches and the
        // bean is dropped; reloading stays true in that case.
        if (!(bean.getId() + "").equals(videoId)) {
            return;
        }
        reloading = false;
        // The fresh bean replaces the entry at curPosition, and videoList is refilled in place
        // rather than reassigned.
        List list = new ArrayList<ShortVideoBean>();
        list.clear();
        list.addAll(videoList);
        list.set(curPosition, bean);
        videoList.clear();
        videoList.addAll(list);
        adapter.setVideos(videoList);
        // Playback of a page normally starts here, once its detail has arrived.
        playVideoAt(curPosition);
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // 清除封面
        if (currentHolder != null) {
            if (currentHolder.coverImage != null) {
                currentHolder.coverImage.setVisibility(View.GONE);
            }
        }
        // While reloading is true every selection fetches detail; otherwise a fetch happens only
        // when the page really changed, so settling back on the same page does not reload it.
        if (reloading) {
            curPosition = position;
            videoId = videoList.get(position).getId() + "";
            presenter.loadVideoDetail(videoId, userId);
        } else {
            if (position != curPosition) {
                curPosition = position;
                videoId = videoList.get(position).getId() + "";
                presenter.loadVideoDetail(videoId, userId);
            }
        }
    }

    @Override
    public void onPageDetached() {
        // Releases the single player held by VideoManager, whatever page was detached.
        releasePlayer(curPosition);
    }

    /**
     * 播放列表中的某一个视频
     */
    private void playVideoAt(int position) {
        // 缓存当前position
        currentHolder = (QXVideoAdapter.VideoViewHolder) recycleView.findViewHolderForLayoutPosition(position);
        // Stays null when the item at that position is not laid out yet, and then nothing is
        // played.
        ShortVideoBean video = adapter.getVideo(position);
        if (currentHolder != null) {
            // A video that is already playing is left alone rather than restarted.
            if (!currentHolder.videoView.isPlaying()) {
                // 加载视频
                currentHolder.videoView.setVideoPath(video.getVideoUrl());
                // The first rendered frame hides the cover image, and a rotation event turns the
                // view by the degrees given in extra. Returning false leaves the event to the
                // player's other handling.
                currentHolder.videoView.getMediaPlayer().setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            currentHolder.coverImage.setVisibility(View.INVISIBLE);
                        } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
                            // 调整横竖方向
                            currentHolder.videoView.setRotation(extra);
                        }
                        return false;
                    }
                });
                // Shows an error toast; returning false leaves the error to the player's default
                // handling.
                currentHolder.videoView.getMediaPlayer().setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(IMediaPlayer mp, int what, int extra) {
                        showToastWithType("视频出错，加载失败！", 4);
                        return false;
                    }
                });
                // 设置播放进度监听
                currentHolder.videoView.setOnVideoProgressUpdateListener(new ListVideoView.OnVideoProgressListener() {
                    @Override
                    public void onProgress(float progress, long duration) {
                        if (currentHolder != null) {
                            if (currentHolder.progressBar != null) {
                                // The progress is multiplied by 100 and truncated, so 0.257
                                // becomes 25.
                                currentHolder.progressBar.setProgress((int) (progress * 100));
                            }
                        }
                    }
                });
                // 循环播放
                currentHolder.videoView.setLooping(true);
                // Looping is set before play, so the video repeats until the page is released.
                currentHolder.videoView.play();
            }
        }
    }

    /**
     * 释放掉视频
     */
    private void releasePlayer(int position) {
        VideoManager.releasePlayer();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateLikeState() {
        if (currentHolder != null) {
            // Shows the "on" icon and the stored count plus one; for example, a thumbsCount of 41
            // shows 42. The bean itself is not changed, so repeated calls show the same number.
            currentHolder.likeNumText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.micro_video_like_on), null, null);
            currentHolder.likeNumText.setText(StringUtils.formatCount("" + (videoList.get(curPosition).getThumbsCount() + 1)));
        }
    }

    @Override
    public void onLikeFailed(String msg) {
        showToastWithType(msg, 4);
    }

    @Override
    public void onPageAttached(boolean isBottom, int position) {
        // Plays curPosition, not the attached position passed in.
        playVideoAt(curPosition);
    }

    @Override
    public void onLoadError(String msg) {
        // The footer is stopped on failure as well as on success, so the spinner never hangs.
        refresh.finishLoadMore();
        showToastWithType(msg, 4);
    }

    @Override
    public void showShareCount(String numStr) {
        if (currentHolder != null) {
            currentHolder.forwardNumText.setText(StringUtils.formatCount(numStr));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish its login and share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and unregisters from the bus that initList registered on.
        VideoManager.releasePlayer();
        // 解绑订阅
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming act on VideoManager's single player, not on a particular holder.
        VideoManager.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoManager.startPlayer();
    }

    @OnClick({R2.id.close_btn, R2.id.shoot_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The click annotation uses R2 ids, but the runtime comparison uses R ids.
        if (id == R.id.close_btn) {
            finish();
        } else if (id == R.id.shoot_btn) {
            String status = CommonUtils.getInstance().getShortVideoStatus();
            // "END" shows the "activity has ended" toast, "BEGINNING" goes on to permissions and
            // login, and any other status shows the "not started" toast.
            switch (status) {
                case "END":
                    showToastWithType("活动已结束！", 4);
                    break;
                case "BEGINNING":
                    // Storage, camera and audio are requested under request code 1;
                    // onRequestPermissionsResult forwards the answer to MPermissionUtils.
                    MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // 检查登录
                            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                @Override
                                public void onLoginState(boolean login) {
                                    if (login) {
                                        // Both shoot screens receive the activity id under the
                                        // "id" key; StringUtils decides which of the two routes
                                        // opens.
                                        if (StringUtils.isShoot2Enabled()) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", activityId);
                                            RouterManager.navigate("/micro/short_video_shoot2", bundle);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", activityId);
                                            RouterManager.navigate("/micro/short_video_shoot", bundle);
                                        }
                                    } else {
                                        Toasty.normal(QXShortVideoPlayActivity.this, "尚未登录或登录已失效！").show();
                                        // A user who is not logged in sees a toast and is sent to
                                        // the login screen instead.
                                        RouterManager.toLogin(QXShortVideoPlayActivity.this, 0);
                                    }
                                }

                                @Override
                                public void onFailure(String error) {
                                    showToastWithType(error, 4);
                                }
                            });
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showPermissionDeniedDialog(QXShortVideoPlayActivity.this);
                        }
                    });
                    break;
                default:
                    showToastWithType("活动未开始！", 4);
                    break;
            }
        }
    }

    // 防止滑动过程中的点击
    private boolean onRecyclerTouch(View v, MotionEvent event) {
        // When a finger lifts while the list is still dragging, and the first item sits exactly at
        // the top with more content below, the scroll is stopped. Returning false lets the
        // recycler handle the touch as usual.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && recycleView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (this.layoutManager.findFirstVisibleItemPosition() == 0) {
                if (this.recycleView.getChildAt(0).getY() == 0.0f && this.recycleView.canScrollVertically(1)) {
                    this.recycleView.stopScroll();
                }
            }
        }
        return false;
    }

    /**
     * 监听点击事件
     */
    private void onItemViewClick(View view, ShortVideoBean bean, int position) {
        int id = view.getId();
        // Sharing needs storage permission first; the board is built from the tapped bean's id,
        // title and logo.
        if (id == R.id.forward_num) {
            MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // 分享
                    MShareBoard share = new MShareBoard(QXShortVideoPlayActivity.this, bean.getId() + "", bean.getTitle(), bean.getLogo(), "", 30, false);
                    share.showPopupWindow();
                }

                @Override
                public void onPermissionDenied() {
                    MPermissionUtils.showPermissionDeniedDialog(QXShortVideoPlayActivity.this);
                }
            });
        } else if (id == R.id.like_num) {
            // 点赞
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean login) {
                    if (login) {
                        // userId is re-read after login because initData may have stored the
                        // placeholder "1".
                        userId = CommonUtils.getInstance().getUserId();
                        // Likes the video in videoId, which is the current page, not the bean
                        // passed to this click.
                        presenter.likeVideo(videoId, userId);
                    } else {
                        Toasty.normal(QXShortVideoPlayActivity.this, "尚未登录或登录已失效！").show();
                        RouterManager.toLogin(QXShortVideoPlayActivity.this, 0);
                    }
                }

                @Override
                public void onFailure(String error) {
                    showToastWithType(error, 4);
                }
            });
        } else if (id == R.id.comment_num) {
            // 评论
            new QXShortVideoCommentPopupWindow(this, videoId).showPopupWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.refreshCommentNum event) {
        if (event != null && currentHolder != null) {
            // currentHolder is null until a video has been played; the update is skipped then. The
            // number string must be numeric.
            currentHolder.commentNumText.setText(StringUtils.formatCount(event.getCommentNum()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(Event.shareSuccess event) {
        // 分享成功
        if (event != null) {
            // Reports the share for the video on the current page.
            presenter.reportShare(videoList.get(curPosition).getId() + "");
        }
    }
}
