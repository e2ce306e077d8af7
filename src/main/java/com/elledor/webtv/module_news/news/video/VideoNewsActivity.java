/*
 * Shows one video news item: a player at the top, a header with title, author, source, date, read
 * count and summary, a list of related items below it, and a bottom bar for collecting, commenting
 * and sharing. initViews creates the presenter, reads the news id and builds the list. initData
 * then wires the listeners and asks the presenter for the detail and the collect state. The
 * results arrive through the view callbacks, and showNormalNews fills the header, the player and
 * the related list. The likeEnabled and commentEnabled flags block repeat taps until a callback
 * sets them back. When coin mode is "1", a countdown view runs while the video plays, and its
 * progress is kept in NewsConstant.currentIndex across pause and resume.
 */
package com.elledor.webtv.module_news.news.video;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.orhanobut.hawk.Hawk;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.NotchSizeUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;
import com.elledor.webtv.commonlib.item.ItemAdvCommon;
import com.elledor.webtv.commonlib.item.ItemAdvGroup;
import com.elledor.webtv.commonlib.item.ItemAdvLarge;
import com.elledor.webtv.commonlib.item.ItemCatchNews;
import com.elledor.webtv.commonlib.item.ItemCirclePicture;
import com.elledor.webtv.commonlib.item.ItemCircleText;
import com.elledor.webtv.commonlib.item.ItemCircleTopic;
import com.elledor.webtv.commonlib.item.ItemCircleVideo;
import com.elledor.webtv.commonlib.item.ItemCommonLarge;
import com.elledor.webtv.commonlib.item.ItemCommonLeft;
import com.elledor.webtv.commonlib.item.ItemCommonRight;
import com.elledor.webtv.commonlib.item.ItemCommonThreePics;
import com.elledor.webtv.commonlib.item.ItemGoodLife;
import com.elledor.webtv.commonlib.item.ItemNoPicture;
import com.elledor.webtv.commonlib.item.ItemOtherAdv;
import com.elledor.webtv.commonlib.item.ItemPicture;
import com.elledor.webtv.commonlib.item.ItemScoop;
import com.elledor.webtv.commonlib.item.ItemScoopTopic;
import com.elledor.webtv.commonlib.item.ItemSmallVideo;
import com.elledor.webtv.commonlib.item.ItemTeleText;
import com.elledor.webtv.commonlib.item.ItemTitleNews;
import com.elledor.webtv.commonlib.item.ItemTopNews;
import com.elledor.webtv.commonlib.item.ItemTopNoPicture;
import com.elledor.webtv.commonlib.item.ItemUnion;
import com.elledor.webtv.commonlib.item.ItemVideoLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLeft;
import com.elledor.webtv.commonlib.item.ItemVideoRight;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.coin.GoldCoinTimeView;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.elledor.webtv.module_news.utils.NewsConstant;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/news/video")
public class VideoNewsActivity extends BaseActivity implements VideoNewsContract.VideoNewsView {
    @BindView(3087)
    public LoadingLayout loadMask;
    @BindView(3242)
    public RecyclerView recyclerView;
    @BindView(3517)
    public QYVideoPlayer videoPlayer;
    @BindView(2879)
    public EditBar editbar;
    @BindView(2775)
    public CardView coinLayout;
    @BindView(2777)
    public GoldCoinTimeView coinTimeView;
    @BindView(2776)
    public ImageView coinLoginTips;
    /**
     * These header views belong to headerView, which is inflated in initView and added to the
     * list, so they are looked up there rather than bound from the activity layout.
     */
    private TextView authorView, dateView, scanView, originView, titleView, summaryView;
    private LinearLayout extendLayout;
    /**
     * Built over newsList, so renderActiveArticles must refill that same list instance for the
     * adapter to see the new rows.
     */
    private MultiItemTypeAdapter<GlobalNewsBean> adapter;
    /**
     * Set as the RecyclerView's adapter with headerView added. The item click handler subtracts
     * one from the position to index newsList, but it notifies this wrapper with the unshifted
     * position.
     */
    private HeaderAndFooterWrapper headerAdapter;
    //评论点击事件有效
    private boolean commentEnabled = true;
    //喜欢点击事件有效
    private boolean likeEnabled = true;
    private VideoNewsPresenter presenter;
    /**
     * Comes from the "id" intent extra in initViews; the detail, state, collect and cancel
     * requests all use it.
     */
    public String newsId;
    private List<GlobalNewsBean> newsList;

    /**
     * Null until showNormalNews runs. The comment list, share and send handlers, showLoading and
     * onDestroy all check it for null first.
     */
    private NormalNewsBean newsBean;
    private LoadingDialog.Builder loadingDialog;


    /**
     * Fetched once in initViews; only the value "1" turns on the coin countdown in setListeners,
     * onResume, onPause and onDestroy.
     */
    private String coinMode;
    /**
     * coinTimeout is set when the countdown finishes, and it makes later resumes and coin gains
     * show the countdown blocked at zero. firstLaunch and coinAllowed decide whether the player
     * may still drive the countdown for a user who is not logged in.
     */
    private boolean isNotched, coinTimeout = false, firstLaunch = true, coinAllowed = true;

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * The presenter is created here, since createPresenter returns null. coinMode and newsId must
     * be set before setListeners and initData read them.
     */
    @Override
    public void initViews() {
        presenter = new VideoNewsPresenter(this);
        coinMode = CommonUtils.getInstance().getCoinMode();
        newsId = getIntent().getStringExtra("id");
        initView();
    }

    /**
     * Sets up the header views, the loading dialog, the bottom bar and the related-news list; no
     * data is requested here.
     */
    public void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        newsList = new ArrayList<>();
        View headerView = LayoutInflater.from(this).inflate(R.layout.news_header_news_video, null);
        summaryView = headerView.findViewById(R.id.summary);
        extendLayout = headerView.findViewById(R.id.extend_layout);
        originView = headerView.findViewById(R.id.orgin);
        dateView = headerView.findViewById(R.id.date);
        scanView = headerView.findViewById(R.id.scan);
        authorView = headerView.findViewById(R.id.author);
        titleView = headerView.findViewById(R.id.video_news_title);

        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setTitle("请稍等...");
        loadingDialog.setCanceledOnTouchOutside(false);
        // The dialog can be dismissed with back but not by touching outside it.
        loadingDialog.setCancelable(true);

        editbar.setShareImageRes(R.drawable.share_more_icon);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.global_gray_lv3)));

        // The adapter holds newsList itself, which is why later updates clear and refill that list
        // rather than assigning a new one.
        adapter = new MultiItemTypeAdapter<>(this, newsList);
        adapter.addItemViewDelegate(new ItemAdvCommon(this));
        adapter.addItemViewDelegate(new ItemAdvGroup(this));
        adapter.addItemViewDelegate(new ItemAdvLarge(this));
        adapter.addItemViewDelegate(new ItemCatchNews(this));
        adapter.addItemViewDelegate(new ItemCommonLarge(this));
        adapter.addItemViewDelegate(new ItemCommonRight(this));
        adapter.addItemViewDelegate(new ItemCommonLeft(this));
        adapter.addItemViewDelegate(new ItemGoodLife(this));
        adapter.addItemViewDelegate(new ItemNoPicture(this));
        adapter.addItemViewDelegate(new ItemPicture(this));
        adapter.addItemViewDelegate(new ItemTitleNews(this));
        adapter.addItemViewDelegate(new ItemTopNews(this));
        adapter.addItemViewDelegate(new ItemTopNoPicture(this));
        adapter.addItemViewDelegate(new ItemVideoLarge(this));
        adapter.addItemViewDelegate(new ItemVideoLeft(this));
        adapter.addItemViewDelegate(new ItemVideoRight(this));
        adapter.addItemViewDelegate(new ItemSmallVideo(this));
        adapter.addItemViewDelegate(new ItemUnion(this));
        adapter.addItemViewDelegate(new ItemTeleText(this));
        adapter.addItemViewDelegate(new ItemCommonThreePics(this));
        adapter.addItemViewDelegate(new ItemCircleVideo(this));
        adapter.addItemViewDelegate(new ItemCirclePicture(this));
        adapter.addItemViewDelegate(new ItemCircleText());
        adapter.addItemViewDelegate(new ItemCircleTopic(this));
        adapter.addItemViewDelegate(new ItemScoop());
        adapter.addItemViewDelegate(new ItemScoopTopic());
        adapter.addItemViewDelegate(new ItemOtherAdv(this));
        headerAdapter = new HeaderAndFooterWrapper(adapter);
        headerAdapter.addHeaderView(headerView);
        // The wrapper, not the inner adapter, goes to the RecyclerView, so that the header row is
        // part of the list.
        recyclerView.setAdapter(headerAdapter);
    }

    /**
     * Called from initData. It uses adapter, loadingDialog and coinMode, all prepared in
     * initViews, so it must run after that.
     */
    public void setListeners() {
        coinTimeView.setOnClickListener(v -> RouterManager.navigate("/inter/antic"));
        //加载
        loadMask.setOnReloadListener(v -> onRetryClick(v));
        //底部点赞、评论、分享监听
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onCollectClick(boolean isCollected) {
                // Guards against double taps. The flag is cleared here and set back only on login
                // failure, on a logged-out state, or by the callbacks showLoading, hideLoading,
                // showTips and dismissDialog.
                if (likeEnabled) {
                    likeEnabled = false;
                    loadingDialog.show();
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onFailure(String msg) {
                            loadingDialog.dismiss();
                            likeEnabled = true;
                        }

                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin) {
                                if (isCollected) {
                                    //未收藏，执行收藏操作
                                    presenter.requestRecommend(newsId);
                                } else {
                                    //已收藏，执行取消收藏
                                    presenter.requestComments(newsId);
                                }
                            } else {
                                // When logged out nothing was requested, so the dialog is closed
                                // and taps are re-enabled before going to login.
                                loadingDialog.dismiss();
                                RouterManager.toLogin(VideoNewsActivity.this, 0);
                                likeEnabled = true;
                            }
                        }
                    });
                }
            }

            @Override
            public void onCommentClick() {
                //评论
                if (newsBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // These reads rely on newsBean having been set by showNormalNews.
                bundle.putString("id", newsBean.getID());
                bundle.putString("sectionId", newsBean.getCatalogID());
                bundle.putString("title", newsBean.getTitle());
                RouterManager.navigateWithBundle("/news/comment", bundle);
            }

            @Override
            public void onShareClick() {
                //分享
                if (newsBean == null) {
                    return;
                }
                MPermissionUtils.requestPermissionsForActivity(VideoNewsActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Runs only after storage permission is granted; the title and logo come
                        // from the loaded newsBean.
                        MShareBoard mShareBoard = new MShareBoard(VideoNewsActivity.this, newsId, newsBean.getTitle(), newsBean.getLogo(), "", 16, CommonUtils.getInstance().getShareParam(), true);
                        mShareBoard.showPopupWindow();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedDialog(VideoNewsActivity.this);
                    }
                });
            }

            //评论
            @Override
            public void onSendClick() {
                // While a send is pending, commentEnabled stays false. The empty-content and
                // logged-out paths set it back here, and a sent comment is set back by
                // showEmptyState or showErrorState.
                if (commentEnabled && newsBean != null) {
                    //评论点击事件有效为真
                    commentEnabled = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onFailure(String msg) {
                            commentEnabled = true;
                        }

                        @Override
                        public void onLoginState(boolean isLogin) {
                            //获取输入框内容，隐藏键盘，清除输入框内容 根据用户登录状态评论
                            if (isLogin) {
                                String comment = editbar.getContent();
                                if (StringUtils.isEmpty(comment)) {
                                    Toasty.normal(VideoNewsActivity.this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                                    commentEnabled = true;
                                } else {
                                    String userId = CommonUtils.getInstance().getUserId();
                                    // The keyboard is hidden and the bar cleared right after the
                                    // request is made, without waiting for its result.
                                    presenter.submitComment(newsBean.getTitle(), newsBean.getCatalogID(), "1", newsBean.getID(), userId, comment);
                                    hideKeyboard();
                                    editbar.clearContent();
                                }
                            } else {
                                Toasty.normal(VideoNewsActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                RouterManager.toLogin(VideoNewsActivity.this, 0);
                                commentEnabled = true;
                            }
                        }
                    });
                }
            }

        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The header row takes position 0, so position 1 maps to newsList index 0. This
                // local newsBean shadows the field and is the clicked related item.
                GlobalNewsBean newsBean = newsList.get(position - 1);
                ItemSkipUtils.getInstance().skipDetail(newsBean, VideoNewsActivity.this, view);
                //记录阅读状态
                if (CommonUtils.getInstance().isRecordReadHistory()) {
                    Map<String, String> map;
                    // Reuses the stored map when a "readHistory" key exists so that earlier
                    // entries are kept; otherwise it starts empty. Each click overwrites this news
                    // id's entry with the current time.
                    if (Hawk.contains("readHistory")) {
                        map = CommonUtils.getInstance().getReadHistory();
                    } else {
                        map = new HashMap<>();
                    }
                    map.put(newsBean.getNewsId(), DateUtils.getCurrentTime());
                    CommonUtils.getInstance().saveCache("readHistory", map);
                    // The map is written both through CommonUtils.saveCache and straight to Hawk
                    // under the same key.
                    Hawk.put("readHistory", map);

                    // Uses the wrapper position, not position - 1, so the clicked row itself is
                    // redrawn.
                    headerAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        loadingDialog.getLoadingDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // The coin UI is wired only in mode "1". In any other mode the coin card is hidden and
        // neither timer listener is set.
        if (coinMode.equals("1")) {
            coinLayout.setVisibility(View.VISIBLE);
            coinTimeView.setOnTimeoutListener(new GoldCoinTimeView.OnTimeoutListener() {
                @Override
                public void onFinish() {
                    // Marks the countdown as finished; onResume and showCoinGain then show it
                    // blocked at zero instead of restarting it.
                    coinTimeView.stop();
                    coinTimeout = true;
                }

                @Override
                public void timeout() {
                    // A logged-in user is asked for the watch coin. Otherwise the countdown is
                    // stopped and completed and coinAllowed is cleared. The first-launch branch
                    // also hides the login tip and clears firstLaunch, so the player listener no
                    // longer drives the timer.
                    if (Hawk.contains("login")) {
                        String userName = CommonUtils.getInstance().getUserName();
                        presenter.requestBanner(userName);
                    } else if (firstLaunch) {
                        coinLoginTips.setVisibility(View.GONE);
                        firstLaunch = false;
                        coinAllowed = false;
                        coinTimeView.stop();
                        coinTimeView.complete();
                    } else {
                        coinTimeView.stop();
                        coinAllowed = false;
                        coinTimeView.complete();
                    }
                }
            });

            videoPlayer.setPlayerListener(new QYVideoPlayer.PlayerListener() {
                @Override
                public void onStateChanged(boolean isPlaying) {
                    // Play starts the countdown and pause stops it, but only for a logged-in user,
                    // on a first launch, or while coinAllowed is still true. Example: a logged-out
                    // user after a timeout has both flags false, so playing no longer starts the
                    // timer.
                    if (Hawk.contains("login") || firstLaunch || coinAllowed) {
                        if (isPlaying) {
                            coinTimeView.start();
                        } else {
                            coinTimeView.stop();
                        }
                    }
                }
            });
        } else {
            coinLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void showWarning(String msg) {
        // Each load result puts its own status code on loadMask: 1 here, 3 for failure, 2 for
        // success, and 0 once the news is shown.
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }


    @Override
    public void initData() {
        // Listeners are set before the requests go out, so any callback finds them in place.
        setListeners();
        presenter.requestVideoDetail(newsId);
        presenter.requestNewsList(newsId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_news_video;
    }


    @Override
    public void showFailure(String error) {
        loadMask.setNoNetworkText(error);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showRefreshing(String msg) {

    }

    @Override
    public void showSuccess(String msg) {
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNormalNews(NormalNewsBean newsBean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        this.newsBean = newsBean;

        // This visit record, sent with "0", pairs with the one sent with "1" in onDestroy; both go
        // out only for the two listed site ids.
        if (CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 145) {
            StatisticsMainInit.newsInfoVisit(CommonUtils.getInstance().getUserName(), this.newsBean.getID(), this.newsBean.getTitle(), this.newsBean.getReferName(), "0");
        }

        if (StringUtils.isEmpty(this.newsBean.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(this.newsBean.getTitle());
        }
        authorView.setText(this.newsBean.getWriter());
        originView.setText(this.newsBean.getReferName());
        dateView.setText(DateUtils.formatDate(this.newsBean.getPublishDate()));
        // The read count shows only when the configured limit is non-zero and the hit count
        // reaches it. Example: limit "100" with hit count "250" shows the formatted count, while
        // "50" hides it. A non-numeric limit or hit count throws, is caught, and also hides the
        // view.
        int displayNum;
        try {
            displayNum = Integer.parseInt(CommonUtils.getInstance().getReadCountLimit());
            if (displayNum == 0) {
                scanView.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(this.newsBean.getHitCount())) {
                    scanView.setVisibility(View.GONE);
                } else {
                    int readCount = Integer.parseInt(this.newsBean.getHitCount());
                    if (readCount >= displayNum) {
                        scanView.setText(StringUtils.formatCount(this.newsBean.getHitCount()));
                        scanView.setVisibility(View.VISIBLE);
                    } else {
                        scanView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            scanView.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(this.newsBean.getSummary())) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(this.newsBean.getSummary());
        } else {
            summaryView.setVisibility(View.GONE);
        }


        // Only the exact string "1" marks the item as collected; an empty, null or any other value
        // leaves the bar uncollected.
        boolean isLiked = false;
        if (StringUtils.isNotEmpty(this.newsBean.getIscollect())) {
            isLiked = "1".equals(this.newsBean.getIscollect());
        }
        editbar.setCollected(isLiked);

        // Related items fill newsList and appear as rows under the header.
        renderActiveArticles(this.newsBean.getActiveArticle());

        // A new ImageView receives the logo through Glide, with a placeholder icon for loading and
        // failure, and becomes the player's thumbnail.
        final ImageView videoImageView = new ImageView(this);
        Glide.with(this).load(this.newsBean.getLogo())
                .apply(new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.icon_live_no_img)
                        .placeholder(R.drawable.icon_live_no_img))
                .into(videoImageView);
        videoPlayer.setThumbImageView(videoImageView);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
        videoPlayer.setShowFullAnimation(false);
        // A null play path is passed as an empty string.
        videoPlayer.setUp(this.newsBean.getPlayerpath() == null ? "" : this.newsBean.getPlayerpath(), true, "");
        //增加全屏绑定事件
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(VideoNewsActivity.this, true, true);
            }
        });
        //全屏切换时显示或隐藏状态栏
        videoPlayer.setStateListener(new QYVideoPlayer.StateListener() {
            @Override
            public void onFullscreenChanged(boolean isFullscreen) {
                // Entering fullscreen sets the visible flag and leaving it sets the fullscreen
                // flag, both only above SDK level 19.
                Integer currentSystemVersion = Build.VERSION.SDK_INT;
                if (isFullscreen) {
                    if (currentSystemVersion > 19) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                } else {
                    if (currentSystemVersion > 19) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                }
            }

            @Override
            public void onPlaying() {
            }
        });
        videoPlayer.getBackButton().setOnClickListener(View -> finishPage(View));
        // Clicking the start button from code begins playback as soon as the detail has been
        // shown.
        videoPlayer.getStartButton().performClick();
    }

    //返回键点击事件
    private void finishPage(View view) {
        finish();
    }

    //重试事件监听
    private void onRetryClick(View view) {
        // Retries only the detail request; the collect state is not requested again.
        loadMask.setReloadButtonText("加载中...");
        presenter.requestVideoDetail(newsId);
    }


    /**
     * Despite its name, this closes the collect wait. It marks the bar collected, shows the
     * message and sets likeEnabled back. A collect statistic is sent for the listed site ids, once
     * newsBean is set.
     */
    @Override
    public void showLoading(String msg) {
        //处理收藏
        loadingDialog.dismiss();
        editbar.setCollected(true);
        Toasty.normal(VideoNewsActivity.this, msg, Toast.LENGTH_SHORT).show();
        //允许执行点击事件
        likeEnabled = true;

        if ((CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 145) && newsBean != null) {
            StatisticsMainInit.newsInfoCollect(CommonUtils.getInstance().getUserName(), newsBean.getID(), newsBean.getTitle(), "0");
        }
    }

    /**
     * Closes the collect wait with the given message and re-enables taps, leaving the collected
     * state as it was.
     */
    @Override
    public void hideLoading(String error) {
        loadingDialog.dismiss();
        Toasty.normal(VideoNewsActivity.this, error, Toast.LENGTH_SHORT).show();
        //允许执行点击事件
        likeEnabled = true;
    }

    @Override
    public void showEmptyState(String msg) {
        //处理不正常评论
        //弹出提示，提示评论信息
        //点击事件置为有效
        Toasty.normal(VideoNewsActivity.this, msg, Toast.LENGTH_SHORT).show();
        commentEnabled = true;
    }

    @Override
    public void showErrorState(String msg) {
        //处理评论成功
        //收起编辑栏，点击事件置为有效，弹出提示，开启金币时领取金币
        editbar.showViewMode(VideoNewsActivity.this);
        commentEnabled = true;
        // commentAudit is parsed as an integer: 0 gives the plain success text, and any other
        // number gives the awaiting-review text.
        if (Integer.parseInt(CommonUtils.getInstance().getCommentAudit()) == 0) {
            //无需审核
            Toasty.normal(this, "评论成功！").show();
        } else {
            //需要审核的
            Toasty.normal(this, "评论成功，等待审核！").show();
        }

        // Coin mode is read again from CommonUtils here, not from the coinMode field.
        if (CommonUtils.getInstance().getCoinMode().equals("1")) {
            gainCoin();
        }
    }

    //涨金币
    private void gainCoin() {
        presenter.requestCoinStatus("4", "gainCoin");
    }

    @Override
    public void showCoinGain(CoinBean bean) {
        // Shows the gained amount on the timer view, with 3 as the second argument. If the
        // countdown had already finished, it is then put back to the blocked, zero-progress state.
        coinTimeView.showText(bean.getCoin() + "", 3);
        if (coinTimeout) {
            coinTimeView.setEnjoin(true);
            coinTimeView.setProgress(0);
        }
    }

    @Override
    public void showCoinBalance(CoinBean bean) {
        Toasty.normal(this, "成功评论，获得" + bean.getCoin() + "金币！").show();
    }

    @Override
    public void showMessage(String msg) {
        // Stops and blocks the countdown; coinTimeout is left unchanged here.
        coinTimeView.stop();
        coinTimeView.setEnjoin(true);
    }

    @Override
    public void showTips(String msg) {
        loadingDialog.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        likeEnabled = true;
    }

    @Override
    public void showLoginPrompt() {
        loadingDialog.dismiss();
        // Marks the bar uncollected and posts CollectMessage(false) on the bus.
        editbar.setCollected(false);
        BusFactory.getBus().post(new Event.CollectMessage(false));
    }

    @Override
    public void dismissDialog() {
        loadingDialog.dismiss();
        likeEnabled = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI as well as to the superclass.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //浸入栏渲染
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar is used only on devices without a notch and above KitKat;
        // notched devices keep the default status bar.
        isNotched = NotchSizeUtil.hasNotch(this);
        if (!isNotched) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    //统计
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频详情");
        MobclickAgent.onResume(this);
        videoPlayer.onVideoResume();
        ActionLogUtils.getInstance().onPageStart(this, "newsDetail");

        // In coin mode, a finished countdown stays blocked at zero. A logged-in user continues
        // from the saved NewsConstant.currentIndex. A user who is not logged in gets the login tip
        // and a running countdown only while the "isFirst" preference is true, and that preference
        // is then set false.
        if (coinMode.equals("1")) {
            coinTimeView.setRepeat(true);
            if (coinTimeout) {
                coinTimeView.setEnjoin(true);
                coinTimeView.setProgress(0);
            } else {
                if (Hawk.contains("login")) {
                    // Zero is treated as no saved progress, and the view keeps its own.
                    if (NewsConstant.currentIndex != 0) {
                        coinTimeView.setProgress(NewsConstant.currentIndex);
                    }
                    coinTimeView.start();
                } else {
                    //用于完成显示
                    this.firstLaunch = SpfManager.getInstance(this).getBoolean("isFirst", true);
                    if (SpfManager.getInstance(this).getBoolean("isFirst", true)) {
                        coinLoginTips.setVisibility(View.VISIBLE);
                        SpfManager.getInstance(this).putBoolean("isFirst", false);
                        coinTimeView.start();
                    } else {
                        coinLoginTips.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频详情");
        MobclickAgent.onPause(this);
        videoPlayer.onVideoPause();
        ActionLogUtils.getInstance().onPageEnd(this, "newsDetail");

        if (Hawk.contains("login") && coinMode.equals("1")) {
            // Saves progress into the static NewsConstant.currentIndex, so a later opening of this
            // screen resumes from it in onResume.
            NewsConstant.currentIndex = coinTimeView.getProgress();
        }
    }

    //Activity 处理是否全屏
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first collapses an expanded comment bar. Next, GSYVideoManager.backFromWindowFull consumes the key
        // when it returns true. Otherwise the page finishes and the key still goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断是否有评论的编辑栏处于展开状态
            if (editbar.getType() == EditBar.TYPE_EDIT) {
                editbar.showViewMode(this);
                return true;
            }
            //先返回正常状态
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //释放所有
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is released on every destroy; the countdown is stopped only for a logged-in
        // user in coin mode.
        videoPlayer.release();
        if (Hawk.contains("login") && coinMode.equals("1")) {
            coinTimeView.stop();
        }

        if ((CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 145) && newsBean != null) {
            StatisticsMainInit.newsInfoVisit(CommonUtils.getInstance().getUserName(), newsBean.getID(), newsBean.getTitle(), newsBean.getReferName(), "1");
        }
    }

    /***
     * 渲染关联稿件列表
     * @param articles
     */
    private void renderActiveArticles(List<NormalNewsBean.ActiveAiticle> articles) {
        // A null or empty list hides the related section and leaves newsList as it was.
        if (articles != null && articles.size() > 0) {
            extendLayout.setVisibility(View.VISIBLE);

            // Both styles are parsed from strings. Only types "1" and "5" get them stamped, and
            // type "1" items with flag 0 or an unknown flag later use the common style.
            int commonDisplayId = Integer.parseInt(CommonUtils.getInstance().getCommonDisplayStyle());
            int videoDisplayId = Integer.parseInt(CommonUtils.getInstance().getVideoDisplayStyle());
            for (int i = 0; i < articles.size(); i++) {
                if ("1".equalsIgnoreCase(articles.get(i).getType()) || "5".equalsIgnoreCase(articles.get(i).getType())) {
                    articles.get(i).setCommonStyle(commonDisplayId);
                    articles.get(i).setVideoStyle(videoDisplayId);
                }
            }

            List<GlobalNewsBean> itemList = new ArrayList<>();
            for (int i = 0; i < articles.size(); i++) {
                NormalNewsBean.ActiveAiticle item = articles.get(i);

                boolean hasImage = StringUtils.isNotBlank(item.getLogo());

                int displayId = 0;
                String type = "";
                String imageUrl1 = "";
                String imageUrl2 = "";
                String imageUrl3 = "";
                // Maps each related item's type to a list type and display id. Example: type "1"
                // with PluralPicsFlag 1 and two images gives displayId 4, type "1", two image URLs
                // and hasImage true. Type "5" gives displayId 1 and type "3". A type matching no
                // case keeps displayId 0 and an empty type.
                switch (String.valueOf(articles.get(i).getType())) {
                    case "1":
                        switch (item.getPluralPicsFlag()) {
                            case 0:
                                displayId = item.getCommonStyle();
                                type = "1";
                                break;
                            case 1: //多图
                                switch (item.getImagess().size()) {
                                    case 1:
                                        hasImage = true;
                                        imageUrl1 = item.getImagess().get(0).getImageUrlString();
                                        break;
                                    case 2:
                                        hasImage = true;
                                        imageUrl1 = item.getImagess().get(0).getImageUrlString();
                                        imageUrl2 = item.getImagess().get(1).getImageUrlString();
                                        break;
                                    default:
                                        // Sizes 1 and 2 are handled above, so zero images clear
                                        // the image fields and hasImage, and three or more use the
                                        // first three.
                                        if (item.getImagess().size() >= 3) {
                                            hasImage = true;
                                            imageUrl1 = item.getImagess().get(0).getImageUrlString();
                                            imageUrl2 = item.getImagess().get(1).getImageUrlString();
                                            imageUrl3 = item.getImagess().get(2).getImageUrlString();
                                        } else {
                                            hasImage = false;
                                            imageUrl1 = "";
                                            imageUrl2 = "";
                                            imageUrl3 = "";
                                        }
                                }
                                displayId = 4;
                                type = "1";
                                break;
                            case 2:
                                displayId = 3; //无图
                                type = "1";
                                break;
                            default:
                                displayId = item.getCommonStyle();
                                type = "1";
                        }
                        break;
                    case "2":
                        // Type "2" always sets hasImage. With one or two images only those URLs
                        // are filled; with three or more the first three are used.
                        switch (item.getImagess().size()) {
                            case 1:
                                imageUrl1 = item.getImagess().get(0).getImageUrlString();
                                break;
                            case 2:
                                imageUrl1 = item.getImagess().get(0).getImageUrlString();
                                imageUrl2 = item.getImagess().get(1).getImageUrlString();
                                break;
                            default:
                                if (item.getImagess().size() >= 3) {
                                    imageUrl1 = item.getImagess().get(0).getImageUrlString();
                                    imageUrl2 = item.getImagess().get(1).getImageUrlString();
                                    imageUrl3 = item.getImagess().get(2).getImageUrlString();
                                }
                        }

                        hasImage = true;
                        displayId = 0;
                        type = "2";
                        break;
                    case "3":
                        displayId = 0;
                        type = "9";
                        break;
                    case "4":
                        displayId = 0;
                        type = "8";
                        break;
                    case "5":
                        displayId = 1;
                        type = "3";
                        break;
                    case "8":
                        // For type "8" the room id is copied into the item's ID before the bean is
                        // built, so the list entry carries the room id.
                        item.setID(item.getRoomId());
                        displayId = 0;
                        type = "5";
                        break;
                    case "101":
                        displayId = 0;
                        type = "10";
                        break;
                }


                // The hit count string is parsed to an int for the bean.
                GlobalNewsBean newsBean = new GlobalNewsBean(
                        item.getTitle(),
                        item.getID(),
                        item.getRedirectURL(),
                        item.getLogo(),
                        displayId,
                        item.getPublishDate(),
                        type,
                        Integer.parseInt(StringUtils.isNotEmpty(item.getHitCount()) ? item.getHitCount() : "0"),
                        "",
                        item.getCatalogID(),
                        hasImage,
                        imageUrl1,
                        imageUrl2,
                        imageUrl3,
                        item.getLivetype(),
                        item.getCommentCount()
                );

                itemList.add(newsBean);
            }
            // Cleared and refilled in place because the adapter holds this same list. Notifying
            // the wrapper redraws the header and the rows together.
            newsList.clear();
            newsList.addAll(itemList);
            headerAdapter.notifyDataSetChanged();
        } else {
            extendLayout.setVisibility(View.GONE);
        }
    }
}
