/*
 * Shows one short video with its comment thread, using the newsId passed in by the router.
 * initViews creates the presenter and the comment list, and initData then counts the view and asks
 * for the detail. showDetail fills the header, starts the player and seeds the comments. Later
 * comment pages, posted comments and load errors come back through the view callbacks. The fields
 * page, canComment, commentRule, commentTime and seekPosition carry state between those callbacks,
 * so their order matters.
 */
package com.elledor.webtv.module_news.news.smallvideo.detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.NotchSizeUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.CatchSmallBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import android.widget.Toast;

@Route(path = "/rec/video")
public class SmallVideoDetailActivity extends BaseActivity implements SmallVideoDetailContract.SmallVideoDetailView, BaseActivity.InputListener {

    @BindView(R2.id.comment_num)
    public TextView commentNum;

    @BindView(R2.id.editbar)
    public EditBar editbar;

    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;

    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    @BindView(R2.id.share)
    public TextView share;

    @BindView(R2.id.small_video_tag)
    public TextView type;

    @BindView(R2.id.videoPlayer)
    public QYVideoPlayer videoPlayer;

    /**
     * Filled from the intent extra "newsId" by the router's injector. Every presenter call and the
     * share board use it, and showCommentSuccess parses it as an Integer, so a non-numeric value
     * throws there.
     */
    @Autowired(name = "newsId")
    public String newsId;
    /**
     * Stays null until showDetail runs, so sharing does nothing before the detail has loaded.
     */
    private CatchSmallBean catchSmallBean;
    private CommonAdapter adapter;
    private EmptyWrapper emptyWrapper;
    /**
     * Backing list handed to the adapter. showCommentList only changes it in place and then
     * notifies emptyWrapper.
     */
    private List<CatchSmallBean.Comments> comments;
    /**
     * Text and local timestamp of the comment being sent, kept so showCommentSuccess can build a
     * local entry once the server answers.
     */
    private String commentContent, commentTime;
    /**
     * Playback position saved when leaving for the tag list. While it is non-zero, onResume
     * restarts playback at that position instead of resuming.
     */
    private int seekPosition = 0;
    /**
     * Copied from the detail. Only the value 1 makes a posted comment appear at once in the list.
     */
    private int commentRule;
    /**
     * Index sent to the small-video list when the tag is tapped, from 0 to 5 as chosen in
     * showDetail.
     */
    private int typeIndex;
    /**
     * Next comment page to request. It is reset to 1 on refresh and reload, and advanced only by
     * showCommentList when isAdd is false.
     */
    private int page = 1;
    private SmallVideoDetailPresenter presenter;
    /**
     * canComment blocks a second send until the current one ends in some result. hasNotch decides
     * in onCreate whether the status bar goes translucent.
     */
    private boolean canComment = true, hasNotch;

    @Override
    public void initViews() {
        // The presenter is made here rather than in createPresenter, so it exists before initData
        // sends its first requests.
        presenter = new SmallVideoDetailPresenter(this);
        initView();
    }

    /**
     * The share board opens only after the storage permission is granted. Otherwise the denial
     * dialog is shown instead.
     */
    private void showShareBoard() {

        MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Title and cover come from the loaded detail, so this needs showDetail to have
                // run.
                if (catchSmallBean == null) {
                    return;
                }
                new MShareBoard(SmallVideoDetailActivity.this, newsId, catchSmallBean.getNewsDetail().getTitle(), catchSmallBean.getNewsDetail().getCover(), "", 4, true).show();
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showPermissionDeniedDialog(SmallVideoDetailActivity.this);
            }
        });
    }

    /**
     * Sets up views only; no network call happens until initData.
     */
    private void initView() {
        addInputListener(this);

        //初始化状态页
        loadMask.setStatus(LoadingLayout.Loading);
        comments = new ArrayList<>();
        MaterialHeader materialHeader = new MaterialHeader(this);
        refresh.setRefreshHeader(materialHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        refresh.setRefreshFooter(classicsFooter);
        refresh.setEnableLoadMore(false);
        refresh.setIgnoredSwitch2(true);
        refresh.setIgnoredSwitch1(true);
        editbar.setCollectHidden(true).setBackgroundRes(com.elledor.cloud.webtv.module_news.R.color.global_black_lv1).setSendTextColor(Color.WHITE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each row binds nickname, content, a friendly form of the creation time, and the avatar.
        adapter = new CommonAdapter<CatchSmallBean.Comments>(this, com.elledor.cloud.webtv.module_news.R.layout.news_item_small_video_comment, comments) {
            @Override
            public void convert(ViewHolder holder, CatchSmallBean.Comments comments, int position) {
                holder.setText(com.elledor.cloud.webtv.module_news.R.id.nickName, comments.getNickName());
                holder.setText(com.elledor.cloud.webtv.module_news.R.id.content, comments.getContent());
                holder.setText(com.elledor.cloud.webtv.module_news.R.id.publish_date, DateUtils.toFriendlyTime(comments.getCareateTime()));

                ImageView imageView = ((ImageView) holder.getView(com.elledor.cloud.webtv.module_news.R.id.head_icon));
                // The avatar falls back to the default head drawable and is cropped to a circle.
                // It loads with the application context rather than the activity.
                Glide.with(getApplicationContext()).load(comments.getUserAvatar()).apply(new RequestOptions().error(com.elledor.cloud.webtv.module_news.R.drawable.comment_head_default).placeholder(com.elledor.cloud.webtv.module_news.R.drawable.comment_head_default).transform(new GlideCircleTransform(SmallVideoDetailActivity.this))).into(imageView);
            }
        };
        // Wrapping the adapter lets an empty list show the empty-view layout. That is why every
        // refresh notifies emptyWrapper rather than adapter.
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.news_layout_smallvideo_detail_emptyview);
        recyclerView.setAdapter(emptyWrapper);

    }

    @Override
    public void initData() {
        // Listeners go on first, so callbacks from the two requests below find the reload and
        // refresh handlers in place.
        initListeners();

        //1.次数统计
        presenter.countView(newsId);

        //2.获取小视频详情
        presenter.loadDetail(newsId);
    }

    private void initListeners() {

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1 with a page size of 10.
                page = 1;
                presenter.loadComments(page + "", "10", newsId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Does not touch page. The counter advances only when showCommentList receives the
                // result.
                presenter.loadComments(page + "", "10", newsId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload starts over from the full detail, which reseeds the comments through
                // showDetail.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.loadDetail(newsId);
            }
        });
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onShareClick() {
                showShareBoard();
            }

            @Override
            public void onSendClick() {
                // Guard against double sends. Every branch below that ends without a post sets the
                // flag back, and the submit callbacks reset it after a post.
                if (canComment) {
                    canComment = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin) {
                                commentContent = editbar.getContent();
                                // Blank input gives a toast and no request.
                                if (StringUtils.isEmpty(commentContent)) {
                                    Toasty.normal(SmallVideoDetailActivity.this, "评论不能为空！", Toast.LENGTH_SHORT).show();
                                    canComment = true;
                                } else {
                                    String userId = CommonUtils.getInstance().getUserId();
                                    String nickName = CommonUtils.getInstance().getNickName();
                                    String headIcon = CommonUtils.getInstance().getHeadIcon();
                                    presenter.postComment(newsId, commentContent, userId, nickName, headIcon);
                                    // The time is recorded locally in the yyyy-MM-dd HH:mm:ss
                                    // pattern, because the optimistic entry in showCommentSuccess
                                    // needs a creation time before the server list is reloaded.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    commentTime = simpleDateFormat.format(new Date());
                                    hideKeyboard();
                                    editbar.clearContent();
                                }
                            } else {
                                Toasty.normal(SmallVideoDetailActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                // Users who are not logged in go to the login screen, and sending
                                // is unlocked again so they can retry after logging in.
                                RouterManager.toLogin(SmallVideoDetailActivity.this, 0);
                                canComment = true;
                            }
                        }

                        @Override
                        public void onFailure(String value) {
                            // A failed login check only unlocks sending; no message is shown.
                            canComment = true;
                        }
                    });
                }
            }
        });
        videoPlayer.setStateListener(new QYVideoPlayer.StateListener() {
            @Override
            public void onPlaying() {

            }

            @Override
            public void onFullscreenChanged(boolean isFullScreen) {
                // Changes to system UI visibility apply only above API 19, matching the check in
                // onCreate.
                final int version = Build.VERSION.SDK_INT;
                if (isFullScreen) {
                    if (version > 19) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                } else {
                    if (version > 19) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareBoard();
            }
        });
        // Opens the small-video list at this video's category. It saves the playback position
        // before releasing the player, so onResume can resume from that point.
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("index", "" + typeIndex);
                RouterManager.navigate("/news/smallvideo", bundle);
                // If the position can't be read, it falls back to 0, and onResume then takes the
                // plain resume path.
                try {
                    seekPosition = videoPlayer.getCurrentPositionWhenPlaying();
                } catch (Exception e) {
                    seekPosition = 0;
                }
                videoPlayer.release();
            }
        });
    }

    /**
     * The three error callbacks share a pattern: they end both refresh states, put the mask in the
     * matching status with the message, and set the retry text.
     */
    @Override
    public void showEmpty(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNetworkError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showFailure(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Passes false to refresh.E, the reverse of what showCommentList passes, once the server
     * reports no further comments.
     */
    @Override
    public void showFirstPageCommentsFailure(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        refresh.setEnableLoadMore(false);
    }

    /**
     * Notifies the wrapper so its empty view replaces any old rows.
     */
    @Override
    public void showEmptyComments(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        refresh.setEnableLoadMore(false);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void showNoMoreComments(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }

    /**
     * Merges a batch of comments. isAdd prepends rows (used for a locally posted comment) and
     * leaves page alone. Otherwise page advances: hasMore true appends, and hasMore false replaces
     * the whole list.
     */
    @Override
    public void showCommentList(List<CatchSmallBean.Comments> comments, boolean hasMore, boolean isAdd) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        refresh.setEnableLoadMore(true);
        if (isAdd) {
            this.comments.addAll(0, comments);
        } else {
            // For example, the first detail load calls this with isAdd false, so page goes from 1
            // to 2 and the next load-more asks for page 2.
            ++page;
            if (hasMore) {
                this.comments.addAll(comments);
            } else {
                this.comments.clear();
                this.comments.addAll(comments);
            }

        }
        emptyWrapper.notifyDataSetChanged();

    }

    /**
     * Unlocks sending so the user can retry. The edit text was already cleared when the post went
     * out.
     */
    @Override
    public void showCommentError(String msg) {
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        canComment = true;
    }

    /**
     * Runs after the server accepts a comment, and always unlocks sending at the end.
     */
    @Override
    public void showCommentSuccess(String msg) {
        editbar.showViewMode(this);
        if (commentRule == 1) {
            String userId = CommonUtils.getInstance().getUserId();
            Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
            List<CatchSmallBean.Comments> commentsList = new ArrayList<>();
            String nickName = CommonUtils.getInstance().getNickName();
            String headIcon = CommonUtils.getInstance().getHeadIcon();
            // A local entry built from the user's profile and the recorded commentTime, so it
            // shows without a reload. The constant 2 and 0 are passed as they stand.
            commentsList.add(new CatchSmallBean.Comments(Integer.valueOf(newsId), DateUtils.toFriendlyTime(commentTime), nickName, 2, headIcon, commentContent, 0, userId));
            showCommentList(commentsList, false, true);
        } else {
            // Any commentRule other than 1 only tells the user the comment awaits review.
            Toasty.normal(this, "评论成功，等待审核！", Toast.LENGTH_SHORT).show();
        }
        canComment = true;
    }

    @Override
    public void showCommentsFailure(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        refresh.setEnableLoadMore(false);
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called once per detail load, including reloads. It moves the mask to Success, stores the
     * bean, and then sets up comments, tag and player.
     */
    @Override
    public void showDetail(CatchSmallBean detail) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        catchSmallBean = detail;
        commentRule = catchSmallBean.getCommentRule();
        // A count of 0 or less shows a placeholder label instead of a number and routes to the
        // empty-comments state.
        commentNum.setText(catchSmallBean.getCount() > 0 ? catchSmallBean.getCount() + "" : "评论");
        editbar.setCommentNum(catchSmallBean.getCount());
        if (catchSmallBean.getCount() > 0) {
            showCommentList(catchSmallBean.getComments(), false, false);
        } else {
            showEmptyComments("暂无任何评论！");
        }
        // Maps five specific section ids to a tag icon, label and typeIndex from 1 to 5. Any other
        // section id falls to the default tag with index 0.
        switch (catchSmallBean.getNewsDetail().getSectionId()) {
            case 1000006:
                type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, com.elledor.cloud.webtv.module_news.R.drawable.small_video_tag_laugh), null, null, null);
                type.setText("搞笑");
                typeIndex = 1;
                break;
            case 1000007:
                type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, com.elledor.cloud.webtv.module_news.R.drawable.small_video_tag_cute), null, null, null);
                type.setText("萌物");
                typeIndex = 2;
                break;
            case 1000008:
                type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, com.elledor.cloud.webtv.module_news.R.drawable.small_video_tag_sport), null, null, null);
                type.setText("运动");
                typeIndex = 3;
                break;
            case 1000009:
                type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, com.elledor.cloud.webtv.module_news.R.drawable.small_video_tag_entertainment), null, null, null);
                type.setText("娱乐");
                typeIndex = 4;
                break;
            case 1000010:
                type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, com.elledor.cloud.webtv.module_news.R.drawable.small_video_tag_live), null, null, null);
                type.setText("现场");
                typeIndex = 5;
                break;
            default:
                type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, com.elledor.cloud.webtv.module_news.R.drawable.small_video_tag_home), null, null, null);
                type.setText("精选");
                typeIndex = 0;
                break;
        }
        // A fresh thumbnail view is made per load and given the cover, with a default cover
        // drawable as fallback.
        ImageView thumbImageView = new ImageView(this);
        Glide.with(this).load(catchSmallBean.getNewsDetail().getCover()).apply(new RequestOptions().centerCrop().error(com.elledor.cloud.webtv.module_news.R.drawable.cover_video_default).placeholder(com.elledor.cloud.webtv.module_news.R.drawable.cover_video_default)).into(thumbImageView);
        videoPlayer.setThumbImageView(thumbImageView);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
        // A null URL becomes an empty string, so setUp never receives null.
        videoPlayer
                .setUp(catchSmallBean.getNewsDetail().getUrl() != null ? catchSmallBean.getNewsDetail().getUrl() : "", true, catchSmallBean.getNewsDetail().getTitle());
        // Replaces the player's own fullscreen handling so that fullscreen always goes straight to
        // landscape.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 直接横屏
                videoPlayer.startWindowFullscreen(SmallVideoDetailActivity.this, true, true);
            }
        });
        // The back button closes the activity only when GSYVideoManager.backFromWindowFull returns false.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GSYVideoManager.backFromWindowFull(SmallVideoDetailActivity.this)) {
                    finish();
                }
            }
        });
        // Clicks the start button in code so playback begins at once after the detail loads.
        videoPlayer.getStartButton().performClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_smallvideo_detail2;
    }

    /**
     * Returns null because this screen owns its own SmallVideoDetailPresenter, made in initViews.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * Results are forwarded to UMShareAPI so the share SDK can finish flows it started from the
     * share board.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasNotch = NotchSizeUtil.hasNotch(this);
        // The status bar goes translucent only on devices without a notch and only above API 19.
        if (!hasNotch) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * The player is released after the base teardown so it holds nothing once the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
    }

    /**
     * Back first leaves the edit mode of the comment bar, then defers to GSYVideoManager.z. If
     * neither applies, it finishes, and the event still reaches the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editbar.getType() == EditBar.TYPE_EDIT) {
                editbar.showViewMode(this);
                return true;
            }
            if (GSYVideoManager.backFromWindowFull(this)){
                return true;
            }else{
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The analytics page end is paired with the page start in onResume under the same page name,
     * and video playback pauses with the page.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("小视频详情");
        MobclickAgent.onPause(this);
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("小视频详情");
        MobclickAgent.onResume(this);
        // A non-zero seekPosition means the player was released for the tag screen, so playback
        // starts anew at that point instead of calling onVideoResume.
        if (seekPosition != 0) {
            videoPlayer.setSeekOnStart(seekPosition);
            videoPlayer.startPlayLogic();
            seekPosition = 0;
        } else {
            videoPlayer.onVideoResume();
        }
    }

    /**
     * When the keyboard shows, the comment bar switches to view mode.
     */
    @Override
    public void onKeyboardShown() {
        editbar.showViewMode(this);
    }

    @Override
    public void onKeyboardHidden() {

    }
}
