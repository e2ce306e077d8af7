/*
 * Shows one scraped news article and its comments. The id comes from the launching intent, and a
 * CatchNewsPresenter is asked to bump the scan count and fetch the detail. The reply fills the
 * header, loads the Jsoup-cleaned HTML body into a WebView and lists paged comments below.
 * Presenter callbacks drive two loading masks (loadMask for the page, commentMask for comments)
 * and the pull-to-refresh layout. The page counter is shared: refresh, load-more and retry paths
 * read or reset it, and showComments advances it. A gold-coin countdown, enabled by a site switch,
 * rewards reading for logged-in users and keeps its progress in NewsConstant.currentIndex across
 * pause and resume.
 */
package com.elledor.webtv.module_news.news.catchnews;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.CatchSmallBean;
import com.elledor.webtv.commonlib.entity.news.CatchSmallBean.Comments;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MJavascriptInterface;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.coin.GoldCoinTimeView;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.MyListView;
import com.elledor.webtv.commonlib.utils.view.MyWebView;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.module_news.utils.MyLoadingLayout;
import com.elledor.webtv.module_news.utils.NewsConstant;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * 类描述：抓取详情页面
 */
@Route(path = "/news/catch")
public class CatchNewsActivity extends BaseActivity implements CatchNewsContract.CatchNewsView, BaseActivity.InputListener {

    @BindView(R2.id.adv_layout)
    public RelativeLayout advLayout;
    @BindView(R2.id.adv_cover)
    public ImageView advCover;
    @BindView(R2.id.adv_title)
    public TextView advTitle;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(3227)
    public TextView publishDate;
    @BindView(R2.id.scan)
    public TextView scan;
    @BindView(R2.id.origin_writer)
    public TextView originWriter;
    @BindView(3535)
    public MyWebView webview;
    @BindView(R2.id.editbar)
    public EditBar editbar;
    @BindView(3078)
    public MyListView listview;
    @BindView(2784)
    public LinearLayout commentLayout;
    @BindView(3087)
    public MyLoadingLayout loadMask;
    @BindView(3243)
    public SmartRefreshLayout refresh;
    @BindView(2786)
    public LoadingLayout commentMask;
    @BindView(3295)
    public ScrollView scrollview;
    @BindView(R2.id.coin_layout)
    public CardView coinLayout;
    @BindView(R2.id.coin_login_tips)
    public ImageView coinLoginTips;
    @BindView(R2.id.coin_time_view)
    public GoldCoinTimeView coinTimeView;
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    /**
     * Backing list handed to commentAdapter. It is changed in place, so the adapter sees edits
     * only after notifyDataSetChanged. It is created in initView and must exist before any
     * showComments call.
     */
    private List<Comments> comments;
    private CommonAdapter<Comments> commentAdapter;
    /**
     * Blocks a second send while the login check is still pending; both login callbacks set it
     * back to true.
     */
    private boolean canComment = true;
    /**
     * Next comment page to request, starting at 1. The comments that come with the detail count as
     * page 1: showNewsDetail passes them through showComments, which moves page to 2, so the first
     * load-more asks for "2" and then leaves page at 3.
     */
    private int page = 1;
    /**
     * Latched true by the countdown's onFinish. After that the timer is locked with zero progress,
     * and checkAdVisibility no longer restarts it.
     */
    private boolean coinFinished = false;

    /**
     * Captured at send time and read back in publishCommentSuccess to build the local comment row and
     * the statistics log entry.
     */
    private String commentContent;
    private String commentTime;
    /**
     * Routes coin callbacks: 1 means the reading reward from the countdown, 2 means the comment
     * reward from gainCoin. One field serves both, so the most recent request decides how
     * rewardSuccess and onCoinStop behave.
     */
    private int coinRequestType;
    private CatchNewsPresenter presenter;
    public String newsId;
    private Intent intent;
    private CatchSmallBean newsBean;
    private int commentRule;// 1：代表无需审核
    /**
     * Built once in initView and reused for every comment row's avatar load.
     */
    private RequestOptions avatarOptions;

    /**
     * For logged-out users these two flags let the countdown run until its first timeout; clearing
     * them stops checkAdVisibility from restarting it. onResume reloads isFirstVisit from the
     * "isFirst" preference.
     */
    private boolean isFirstVisit = true;
    private boolean coinPending = true;

    /**
     * Site switches read once in initViews; the code treats the value "1" as on.
     */
    private String advEnabled, coinEnabled;
    /**
     * Latched true the first time advLayout lies inside the scroll bounds when checkAdVisibility
     * runs.
     */
    private boolean advShown = false;

    @Override
    public void initViews() {
        // The toolbar must be the action bar before onCreateOptionsMenu inflates the menu into it.
        setSupportActionBar(toolbar);
        // initData and every listener call this presenter, so it has to be created here first.
        presenter = new CatchNewsPresenter(this);

        advEnabled = CommonUtils.getInstance().getAdvSwitch();
        coinEnabled = CommonUtils.getInstance().getCoinSwitch();
        // Every presenter call sends the id as a string; publishCommentSuccess also parses it with
        // Integer.valueOf, so it must be numeric there.
        newsId = getIntent().getStringExtra("id");
        // Builds the list, adapter and refresh setup before initData can deliver any results into
        // them.
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void collectSuccess(String message) {
        // Every status callback first makes the same two calls on refresh before it changes a
        // mask. The three loadMask error states use statuses 1, 2 and 3 respectively, and
        // showContent later sets 0.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNewsError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showAllError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }


    @Override
    public void showNews(CatchSmallBean bean) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        this.newsBean = bean;
        // For the two site ids listed here, a visit record is sent with flag "0" when the detail
        // arrives; onDestroy sends the matching record with flag "1".
        if ((CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 145) && newsBean != null) {
            StatisticsMainInit.newsInfoVisit(CommonUtils.getInstance().getUserName(), newsBean.getNewsDetail().getId() + "", newsBean.getNewsDetail().getTitle(), newsBean.getNewsDetail().getType(), "0");
        }


        // Kept for publishCommentSuccess, which decides between showing the comment at once and
        // announcing review.
        commentRule = newsBean.getCommentRule();
        // With an empty source only the author is shown; otherwise source and author are joined by
        // three tabs.
        if (StringUtils.isEmpty(newsBean.getNewsDetail().getSource())) {
            originWriter.setText(newsBean.getNewsDetail().getAutor());
        } else {
            originWriter.setText(newsBean.getNewsDetail().getSource() + "\t\t\t" + newsBean.getNewsDetail().getAutor());
        }
        publishDate.setText(DateUtils.formatDate(newsBean.getNewsDetail().careateTime));
        try {
            // The scan limit is parsed from site config. A limit of 0 always hides the count.
            // Otherwise the count shows only when it reaches the limit: with limit 100, a count of
            // 250 is shown formatted and a count of 50 stays hidden. A non-numeric limit throws
            // here, and the catch hides the count.
            int founs = Integer.parseInt(CommonUtils.getInstance().getScanLimit());
            if (founs == 0) {
                // 为0 不显示
                scan.setVisibility(View.GONE);
            } else if (StringUtils.isEmpty(newsBean.getNewsDetail().getClickCount() + "")) {
                scan.setVisibility(View.GONE);
            } else {
                if (newsBean.getNewsDetail().getClickCount() >= founs) {
                    scan.setText(StringUtils.formatCount(newsBean.getNewsDetail().getClickCount() + ""));
                    scan.setVisibility(View.VISIBLE);
                } else {
                    scan.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            scan.setVisibility(View.GONE);
        }
        title.setText(newsBean.getNewsDetail().getTitle() != null ? newsBean.getNewsDetail().getTitle() : "");
        // showContent switches loadMask to status 0 and loads the body, or falls back to
        // showNewsError when the body is empty.
        showContent(newsBean.getNewsDetail().getContent());
        // The comments sent with the detail act as page 1. With none, the empty state is shown and
        // page stays unchanged.
        if (newsBean.getComments() != null && newsBean.getComments().size() > 0) {
            showComments(newsBean.getComments(), false, false);
        } else {
            cancelCollectSuccess("暂无任何评论!");
        }
    }

    @Override
    public void cancelCollectSuccess(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        refresh.setEnableLoadMore(false);
        commentMask.setEmptyText(message);
        commentMask.setEmptyImage(R.drawable.empty_comment);
        commentMask.setStatus(LoadingLayout.Empty);
        commentMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showCommentError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        refresh.setEnableLoadMore(false);
        commentMask.setStatus(LoadingLayout.Error);
        commentMask.setErrorText(message);
        commentMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void rewardSuccess(CoinBean bean) {
        // Type 1 shows the earned amount on the timer view and, if the countdown already finished,
        // locks it at zero progress. Any other type only shows a toast with the amount.
        if (coinRequestType == 1) {
            coinTimeView.showText(bean.getCoin() + "", 3);
            if (coinFinished) {
                coinTimeView.setEnjoin(true);
                coinTimeView.setProgress(0);
            }
        } else {
            Toasty.normal(this, "评论成功，获得" + bean.getCoin() + "金币！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void collectError(String msg) {
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showComments(List<Comments> list, boolean fromLoadMore, boolean justOne) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        commentMask.setStatus(LoadingLayout.Success);
        commentMask.setReloadButtonText("点击重试~~");
        refresh.setEnableLoadMore(true);
        // A single local comment is put at the top and page is left alone. Otherwise page advances
        // by one: load-more results are appended, and any other batch replaces the list.
        if (justOne) {
            comments.addAll(0, list);
        } else {
            page++;
            if (fromLoadMore) {
                comments.addAll(list);
            } else {
                comments.clear();
                comments.addAll(list);
            }
        }
        // Needed because the adapter shares this list and is not told about the addAll or clear
        // calls above.
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void publishCommentSuccess(String message) {
        editbar.showViewMode(this);
        // Per the field comment, rule 1 means no review. The comment is then shown at once,
        // rebuilt from the content and time saved at send and the current user's id, name and
        // avatar. For any other rule the user only sees a waiting-for-review toast.
        if (commentRule == 1) {
            String userId = CommonUtils.getInstance().getUserId();
            Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
            List<Comments> single = new ArrayList<>();
            String userName = CommonUtils.getInstance().getUserName();
            String userAvatar = CommonUtils.getInstance().getUserAvatar();
            single.add(new Comments(Integer.valueOf(newsId), DateUtils.formatTime(commentTime), userId, 2, userName, commentContent, 0, userAvatar));
            showComments(single, false, true);
        } else {
            Toasty.normal(this, "评论成功，等待审核！", Toast.LENGTH_SHORT).show();
        }
        // Reads the coin switch again at this point instead of using the cached coinEnabled.
        if (CommonUtils.getInstance().getCoinSwitch().equals("1")) {
            gainCoin();
        }
        // Logs the posted comment text for the same two site ids as the visit records.
        if ((CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 145) && newsBean != null) {
            StatisticsMainInit.commentaryLog(CommonUtils.getInstance().getUserName(), newsBean.getNewsDetail().getId() + "", newsBean.getNewsDetail().getTitle(), commentContent);
        }
    }

    @Override
    public void noMoreComments(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        commentMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void publishCommentError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        refresh.setEnableLoadMore(false);
        Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
        commentMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onKeyboardShown() {
        editbar.showViewMode(this);
    }

    @Override
    public void onKeyboardHidden() {
    }

    @Override
    public void rewardError(String message) {
        // Only reading-reward requests stop and lock the timer; a stopped comment reward changes
        // nothing on screen.
        if (coinRequestType == 1) {
            coinTimeView.stop();
            coinTimeView.setEnjoin(true);
        }
    }

    private void gainCoin() {
        // The type is set before the request so that the reply lands in the toast branch of
        // rewardSuccess.
        coinRequestType = 2;
        presenter.requestReward("4", "gainCoin", 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_news_catch;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        // Listeners go in first so that refresh and retry are wired before either response can
        // arrive.
        setListeners();

        presenter.loadNews(newsId);
        presenter.collectNews(newsId);
    }

    private void initView() {
        addInputListener(this);
        // loadMask starts in status 4 and stays there until showContent or an error callback
        // changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        comments = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(false);
        refresh.setIgnoredSwitch2(true);
        refresh.setIgnoredSwitch1(true);
        editbar.setCommentNumHidden(true);
        editbar.setCollectHidden(true);
        editbar.setBackgroundRes(R.color.white);
        // Avatars are circle-cropped with GlideCircleTransform, and comment_head_default is set as
        // the fallback drawable.
        avatarOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideCircleTransform(this))
                .placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default);
        commentAdapter = new CommonAdapter<Comments>(this, R.layout.news_item_comment, comments) {
            @Override
            public void convert(ViewHolder holder, Comments model, int position) {
                // Binds nickname, text, formatted time and avatar for one comment row; Glide loads
                // the avatar with the application context.
                holder.setText(R.id.nickName, model.getNickName());
                holder.setText(R.id.content, model.getContent());
                holder.setText(R.id.publish_date, DateUtils.formatTime(model.getCareateTime()));
                ImageView icon = (ImageView) holder.getView(R.id.head_icon);
                Glide.with(getApplicationContext())
                        .load(model.getUserAvatar())
                        .apply(avatarOptions)
                        .into(icon);
            }
        };
        listview.setAdapter(commentAdapter);
        if (advEnabled.equals("1")) {
            advLayout.setVisibility(View.GONE);
        } else {
            advLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so share results from the UMeng board reach UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initWebSettings() {
        // JavaScript has to stay on because the image-click hook injected in onPageFinished is a
        // script.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Text size is applied from the saved "fontSize" preference; the default 2 gives 100%
        // zoom.
        applyTextSize(SpfManager.getInstance(this)
                .getInt("fontSize", 2));

        //先不显示图片，WebViewClient里面有显示图片的逻辑
        webview.getSettings().setBlockNetworkImage(true);
    }

    private void setListeners() {
        advCover.setOnClickListener(v -> {
        });

        coinTimeView.setOnClickListener(view -> RouterManager.router("/inter/antic"));

        // A pull-to-refresh resets page and refetches the whole detail, which also reloads the
        // first page of comments.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.collectNews(newsId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the current page with a fixed size of "10"; showComments appends the
                // result and advances page.
                presenter.loadComments(page + "", "10", newsId);
            }
        });
        // Full-page retry does the same reset and detail refetch as pull-to-refresh.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.collectNews(newsId);
            }
        });

        // Comment-only retry starts again from page 1 without refetching the article.
        commentMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                commentMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.loadComments(page + "", "10", newsId);
            }
        });

        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {

            @Override
            public void onSendClick() {
                // The flag stays false until the login callback finishes, so taps in the meantime
                // are ignored.
                if (canComment) {
                    canComment = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean success) {
                            if (success) {
                                // The text is read only after login is confirmed, so a user sent
                                // off to log in keeps no pending content.
                                commentContent = editbar.getContent();
                                if (StringUtils.isEmpty(commentContent)) {
                                    Toasty.normal(CatchNewsActivity.this, "评论不能为空！", Toast.LENGTH_SHORT).show();
                                } else {
                                    String userId = CommonUtils.getInstance().getUserId();
                                    String userName = CommonUtils.getInstance().getUserName();
                                    String userAvatar = CommonUtils.getInstance().getUserAvatar();
                                    presenter.publishComment(newsId, commentContent, userName, userId, userAvatar);
                                    // The send time is taken on the device in yyyy-MM-dd HH:mm:ss
                                    // form; publishCommentSuccess later formats it for the row it
                                    // inserts locally.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    commentTime = simpleDateFormat.format(new Date());

                                    hideKeyboard();
                                }
                                // The input is cleared after any logged-in attempt, including the
                                // empty-text case.
                                editbar.clearContent();
                            } else {
                                Toasty.normal(CatchNewsActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                RouterManager.toLogin(CatchNewsActivity.this, 0);
                            }
                            canComment = true;
                        }

                        @Override
                        public void onFailure(String error) {
                            canComment = true;
                        }
                    });
                }
            }

            @Override
            public void onShareClick() {
                share();
            }
        });
        // The scroll view's hit rectangle is taken once, here, and the same Rect is reused on
        // every touch callback.
        Rect scrollBounds = new Rect();
        scrollview.getHitRect(scrollBounds);
        // Each touch reported by loadMask re-checks the coin timer and the ad visibility.
        loadMask.setTouchEventListener(() -> checkAdVisibility(scrollBounds));
        if (coinEnabled.equals("1")) {
            coinLayout.setVisibility(View.VISIBLE);

            // On timeout a logged-in user triggers a type-1 "readNews" coin request. A logged-out
            // user gets the timer stopped and completed, the login tip hidden and both pending
            // flags cleared, so it does not restart.
            coinTimeView.setOnTimeoutListener(new GoldCoinTimeView.OnTimeoutListener() {
                @Override
                public void timeout() {
                    // 判断是否登录
                    if (Hawk.contains("login")) {
                        coinRequestType = 1;
                        presenter.requestReward("0", "readNews", 1);
                    } else {
                        // 没有登陆
                        if (isFirstVisit) {
                            coinLoginTips.setVisibility(View.GONE);
                            isFirstVisit = false;
                            coinPending = false;
                            coinTimeView.stop();
                            coinTimeView.complete();
                        } else {
                            coinTimeView.stop();
                            coinPending = false;
                            coinTimeView.complete();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    //倒计时完成
                    coinTimeView.stop();
                    // Latched here and checked by onResume, rewardSuccess and checkAdVisibility.
                    coinFinished = true;
                }
            });
        } else {
            coinLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 监听视图是否已经对用户可见。
     */
    private void checkAdVisibility(Rect scrollBounds) {
        // Does nothing unless the coin switch is on. The timer restarts only while the countdown
        // is unfinished and the user is logged in or still has the first-visit or pending
        // allowance.
        if (coinEnabled.equals("1")) {
            coinTimeView.setVisibility(View.VISIBLE);
            if (!coinFinished) {
                if (Hawk.contains("login") || isFirstVisit || coinPending) {
                    coinTimeView.start();
                }
            }
            if (!advShown) {
                // getLocalVisibleRect overwrites scrollBounds with the visible part when it
                // returns true.
                if (advLayout.getLocalVisibleRect(scrollBounds)) {//adv为你所监听的view
                    advShown = true;
                }
            }
        }
    }

    /**
     * Maps the stored preference to a WebView zoom percentage, for example 3 gives 150. A value
     * outside 0 to 4 leaves the current zoom unchanged.
     */
    private void applyTextSize(int pref) {
        switch (pref) {
            case 0:
                //极小
                webview.getSettings().setTextZoom(50);
                break;
            case 1:
                //小
                webview.getSettings().setTextZoom(75);
                break;
            case 2:
                //正常
                webview.getSettings().setTextZoom(100);
                break;
            case 3:
                //大
                webview.getSettings().setTextZoom(150);
                break;
            case 4:
                //极大
                webview.getSettings().setTextZoom(200);
                break;
        }
    }

    /**
     * 展示新闻内容
     */
    private void showContent(String content) {
        // Settings are applied every time content is shown, so a refresh also picks up a changed
        // font size.
        loadMask.setStatus(LoadingLayout.Success);
        initWebSettings();
        if (StringUtils.isNotEmpty(content)) {
            content = formatContentHtml(content);

            // A null base URL means relative links and images in the body have no host to resolve
            // against.
            webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            // The name "imagelistener" must match window.imagelistener in the script injected by
            // addImageClickListener. The interface receives the image URLs found in the cleaned
            // content.
            webview.addJavascriptInterface(new MJavascriptInterface(this, StringUtils.getImageUrls(content)), "imagelistener");

            // Network images stay blocked until this client's onPageFinished unblocks them.
            webview.setWebViewClient(new MyWebViewClient());//必须执行这步才能显示图片
            removeWebViewJsInterfaces(webview);
        } else {
            showNewsError("出错啦，点击重新加载！");
        }
    }

    // region 分享部分

    private void share() {
        // Write-storage permission is requested with request code 1 before the share board opens.
        // Nothing opens while the detail has not loaded.
        MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (newsBean == null) {
                    return;
                }
                MShareBoard board = new MShareBoard(CatchNewsActivity.this, newsId, newsBean.getNewsDetail().getTitle(), newsBean.getNewsDetail().getCover(), "", CommonUtils.getInstance().getShareUrl(), 3);
                board.showBoard();
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showPermissionDeniedDialog(CatchNewsActivity.this);
            }
        });
    }

    // endregion

    @Override
    public void onResume() {
        super.onResume();
        // statistics
        MobclickAgent.onPageStart("抓取详情");
        MobclickAgent.onResume(this);

        ActionLogUtils.getInstance().onPageStart(this, "newsDetail");
        // Coin handling on resume has three cases: a finished countdown stays locked at zero; a
        // logged-in user resumes from the saved progress; a logged-out user gets one timed run on
        // the very first visit.
        if (coinEnabled.equals("1")) {
            coinTimeView.setRepeat(false);
            if (coinFinished) {
                coinTimeView.setEnjoin(true);
                coinTimeView.setProgress(0);
            } else if (Hawk.contains("login")) {//登陆加载进度，未登陆观察
                if (NewsConstant.currentIndex != 0) {
                    coinTimeView.setProgress(NewsConstant.currentIndex);
                }
                coinTimeView.start();
            } else {
                // The "isFirst" preference is read before it is set to false, so only the first
                // resume ever shows the login tip and starts the timer.
                isFirstVisit = SpfManager.getInstance(this).getBoolean("isFirst", true);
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

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("抓取详情");
        MobclickAgent.onPause(this);
        ActionLogUtils.getInstance().onPageEnd(this, "newsDetail");
        // Saves the countdown position so that onResume can continue from it, on this screen or
        // another one that shares NewsConstant.
        if (Hawk.contains("login") && coinEnabled.equals("1")) {
            NewsConstant.currentIndex = coinTimeView.getProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is torn down explicitly once the activity is gone.
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
        }
        if (Hawk.contains("login") && coinEnabled.equals("1")) {
            coinTimeView.stop();
        }
        // Sends the leave record (flag "1") that pairs with the "0" record sent in showNewsDetail.
        if ((CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 145) && newsBean != null) {
            StatisticsMainInit.newsInfoVisit(CommonUtils.getInstance().getUserName(), newsBean.getNewsDetail().getId() + "", newsBean.getNewsDetail().getTitle(), newsBean.getNewsDetail().getType(), "1");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.news_detail_mores, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.more && newsBean != null) {
            MShareBoard board = new MShareBoard(this, newsId, newsBean.getNewsDetail().getTitle(), newsBean.getNewsDetail().getCover(), "", CommonUtils.getInstance().getShareUrl(), 3, false, false);
            board.setShareToolListener(new MShareBoard.ShareToolListener() {
                @Override
                public void onCollect(boolean isCollect) {
                }

                @Override
                public void onTextShare() {
                    // Preselects the radio button that matches the saved size; an unknown value
                    // falls back to the normal (lv3) button.
                    int textsizepref = SpfManager
                            .getInstance(CatchNewsActivity.this)
                            .getInt("fontSize", 2);
                    int id;
                    switch (textsizepref) {
                        case 0:
                            id = R.id.textsize_lv1;
                            break;
                        case 1:
                            id = R.id.textsize_lv2;
                            break;
                        case 2:
                            id = R.id.textsize_lv3;
                            break;
                        case 3:
                            id = R.id.textsize_lv4;
                            break;
                        case 4:
                            id = R.id.textsize_lv5;
                            break;
                        default:
                            id = R.id.textsize_lv3;
                            break;
                    }
                    new OtherDialog.Builder(CatchNewsActivity.this)
                            .setContentView(R.layout.news_dialog_textsize_choice)
                            .setWidthRatio(0.8f)
                            .setCanceledOnTouchOutside(true)
                            .setCheckedChangeListener(R.id.dialog_radioGroup, id, new OtherDialog.CheckedChangeListener() {
                                @Override
                                public void onChecked(int checkedId) {
                                    // Maps the checked button back to the 0 to 4 preference scale;
                                    // an unrecognised id stores 0.
                                    int value;
                                    if (checkedId == R.id.textsize_lv1) {
                                        value = 0;
                                    } else if (checkedId == R.id.textsize_lv2) {
                                        value = 1;
                                    } else if (checkedId == R.id.textsize_lv3) {
                                        value = 2;
                                    } else if (checkedId == R.id.textsize_lv4) {
                                        value = 3;
                                    } else if (checkedId == R.id.textsize_lv5) {
                                        value = 4;
                                    } else {
                                        value = 0;
                                    }
                                    // The new size is saved first and then applied, so the current
                                    // page and later ones agree.
                                    SpfManager.getInstance(CatchNewsActivity.this)
                                            .putInt("fontSize", value);
                                    applyTextSize(value);
                                }
                            })
                            .setCancelOnClick(R.id.dialog_cancel)
                            .show();
                }

            });
            board.showBoard();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the edit bar is in type 1, back returns it to view mode and consumes the key.
            // Otherwise the WebView history is tried before finishing.
            if (editbar.getType() == EditBar.TYPE_EDIT) {
                editbar.showViewMode(this);
                return true;
            } else if (webview != null && webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 格式化内容文字
     */
    private String formatContentHtml(String html) {

        // Parses the body with Jsoup and walks its img and video elements and the div.titleDivs
        // match. The document serialized at the end is what the WebView loads.
        Element document = Jsoup.parse(html);
        for (Element element : document.getElementsByTag("img")) {
            element.attr("max-width", "100%").attr("max-height", "auto");
            element.attr("style", "");
        }
        for (Element element : document.getElementsByTag("video")) {
            element.attr("width", "100%").attr("height", "auto");
        }

        //移除新闻详情界面HTML中的特定标签内容
        document.select("div.titleDivs").remove();
        document.toString();

        return document.toString();
    }


    /**
     * Controls image loading for the article body and adds click handling to images once a page
     * has loaded.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Images are blocked again at the start of every load, so onPageFinished alone decides
            // when they appear.
            webview.getSettings().setBlockNetworkImage(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            loadMask.setStatus(LoadingLayout.Success);
            loadMask.setReloadButtonText("点击重试~~");

            // On Wi-Fi images always load. On other networks they follow the "noPicture"
            // preference, which defaults to showing them.
            if (NetUtil.isWifi(CatchNewsActivity.this)) {
                webview.getSettings().setBlockNetworkImage(false);
            } else {
                Boolean pref = SpfManager
                        .getInstance(CatchNewsActivity.this)
                        .getBoolean("noPicture", false);
                if (pref) {
                    // 禁止图片显示 说明不是wifi
                    webview.getSettings().setBlockNetworkImage(true);
                } else {
                    webview.getSettings().setBlockNetworkImage(false);
                }
            }
            // Measuring with UNSPECIFIED lets the WebView take its full content height inside the
            // outer scroll view.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            webview.measure(w, h);

            // The script runs after the page has finished loading, when the img elements exist.
            addImageClickListener(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links are offered to an ACTION_VIEW intent, and a failure to start it
            // is only printed. Every link returns true, which stops the WebView from loading
            // it.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return true;
        }

        /**
         * 注入js函数监听
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        private void addImageClickListener(WebView webView) {
            // Gives every img an onclick that passes its src to imagelistener.openImage, the
            // interface registered in showContent.
            webView.loadUrl("javascript:(function(){" +
                    "  var objs = document.getElementsByTagName(\"img\"); " +
                    "  for(var i=0;i<objs.length;i++)" +
                    "{"
                    + "     objs[i].onclick=function()" +
                    "{"
                    + "          window.imagelistener.openImage(this.src);" +
                    "       }  "
                    + "}" +
                    "})()");
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // The presenter this screen uses is the field created in initViews; the base class gets
        // none from here.
        return null;
    }
}
