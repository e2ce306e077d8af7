/*
 * Shows one news article: header fields, the HTML body in a WebView, related items, comments, two
 * banner ad strips, praise and collect controls, sharing and a coin countdown. initViews builds
 * the lists and adapters and asks the presenter for the article. The presenter answers through the
 * NormalView callbacks, and showArticle then fills the header, loads the HTML, fills the related
 * list and requests coin info and ads. The HTML passes through formatHtml and replaceImages, which
 * swap every img for a placeholder and record remote URLs in imageMap. onPageFinished reads
 * imageMap and swaps each placeholder for a local copy once it exists on disk.
 */
package com.elledor.webtv.module_news.news.normal;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.ScreenUtils;
import com.orhanobut.hawk.Hawk;
import com.velravex.bannerview.holder.SimpleHolderCreator;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.Md5Builder;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.basiclib.utils.fresco.FrescoImageUtil;
import com.elledor.webtv.basiclib.utils.fresco.ImageListener;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;
import com.elledor.webtv.commonlib.item.ItemAdvCommon;
import com.elledor.webtv.commonlib.item.ItemAdvGroup;
import com.elledor.webtv.commonlib.item.ItemAdvLarge;
import com.elledor.webtv.commonlib.item.ItemCatchNews;
import com.elledor.webtv.commonlib.item.ItemCommonLarge;
import com.elledor.webtv.commonlib.item.ItemCommonLeft;
import com.elledor.webtv.commonlib.item.ItemCommonRight;
import com.elledor.webtv.commonlib.item.ItemCommonThreePics;
import com.elledor.webtv.commonlib.item.ItemGoodLife;
import com.elledor.webtv.commonlib.item.ItemNoPicture;
import com.elledor.webtv.commonlib.item.ItemOtherAdv;
import com.elledor.webtv.commonlib.item.ItemPicture;
import com.elledor.webtv.commonlib.item.ItemSmallVideo;
import com.elledor.webtv.commonlib.item.ItemTitleNews;
import com.elledor.webtv.commonlib.item.ItemTopNews;
import com.elledor.webtv.commonlib.item.ItemTopNoPicture;
import com.elledor.webtv.commonlib.item.ItemVideoLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLeft;
import com.elledor.webtv.commonlib.item.ItemVideoRight;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.MJavascriptInterface;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.coin.GoldCoinTimeView;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.share.ShareUtils;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.commonlib.utils.view.video.normalvideo.QYVideoPlayer2;
import com.elledor.webtv.module_news.utils.MyLoadingLayout;
import com.elledor.webtv.module_news.utils.NewsConstant;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import android.widget.Toast;

/**
 * Reachable under the route "/news/normal". openAdv routes content type "1" to this same path, so
 * an ad can open another instance of this activity. As an InputListener it receives keyboard
 * callbacks, which return the bottom bar to view mode.
 */
@Route(path = "/news/normal")
public class NormalNewsActivity extends BaseActivity implements NormalNewsContract.NormalView, BaseActivity.InputListener {
    private static final float ZERO = 0.0F;
    @BindView(R2.id.more)
    public TextView more;
    @BindView(R2.id.scrollView)
    public ScrollView scrollView;
    @BindView(R2.id.web_layout)
    public LinearLayout webLayout;
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    @BindView(R2.id.webview)
    public WebView webview;
    @BindView(R2.id.share_circle)
    public TextView shareCircle;
    @BindView(R2.id.share_qq)
    public TextView shareQq;
    @BindView(R2.id.share_wechat)
    public TextView shareWechat;
    @BindView(R2.id.share_txt)
    public TextView shareTxt;
    @BindView(R2.id.praise_num)
    public TextView praiseNum;
    @BindView(R2.id.praise_layout)
    public RelativeLayout praiseLayout;
    @BindView(R2.id.video_player)
    public QYVideoPlayer2 videoPlayer;
    @BindView(R2.id.extend_layout)
    public LinearLayout extendLayout;
    @BindView(R2.id.extend_rv)
    public RecyclerView extendRv;
    @BindView(R2.id.load_mask)
    public MyLoadingLayout loadMask;
    @BindView(R2.id.bottombar)
    public EditBar bottombar;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.summary)
    public TextView summary;
    @BindView(R2.id.origin_writer)
    public TextView originWriter;
    @BindView(R2.id.publish_date)
    public TextView publishDate;
    @BindView(R2.id.scan)
    public TextView scan;
    @BindView(R2.id.comment_mask)
    public LoadingLayout commentMask;
    @BindView(R2.id.comment_layout)
    public LinearLayout commentLayout;
    @BindView(R2.id.comment_lv)
    public RecyclerView commentLv;
    @BindView(R2.id.top_adv)
    public SimpleBannerView topAdv;
    @BindView(R2.id.bottom_adv)
    public SimpleBannerView bottomAdv;
    @BindView(R2.id.bottom_adv_other)
    public RelativeLayout otherbottomAdv;
    @BindView(R2.id.bottom_adv_layout)
    public RelativeLayout bottomAdvLayout;

    /**
     * Taken from the "id" extra and sent with every presenter request. It is also the Hawk key for
     * praise state: the key being present means praised, and the stored value is never read.
     */
    public String newsId;
    /**
     * The list instance backs newsAdapter, so setExtendNews clears and refills it instead of
     * replacing it; a new list would not reach the adapter.
     */
    private List<GlobalNewsBean> newsList;
    /**
     * Backs commentAdapter in the same way and is only ever cleared and refilled.
     */
    private List<NormalNewsBean.ArticleComment> comments;
    /**
     * Read once in initViews; only "1" shows the bottom ad layout. It is compared with equals, so
     * it must not be null when initView runs.
     */
    private String bottomAdvFlag;
    private MultiItemTypeAdapter<GlobalNewsBean> newsAdapter;
    private RequestOptions headOptions;
    /**
     * Null until showArticle runs. The share board, the null checks in the log calls and onStop
     * tolerate null, but comment(), onCommentClick, the share buttons and the "more" menu
     * dereference it directly and so assume the article has loaded.
     */
    private NormalNewsBean newsBean;
    /**
     * Mirrors the bottom bar's collect state and is passed to the MShareBoard built from the
     * "more" menu.
     */
    private boolean isCollected;//是否收藏
    /**
     * Guards comment sending, not praising: onSendClick clears it and every outcome (empty text,
     * not logged in, login check failure, submit success or failure) sets it back, so only one
     * submission is in flight.
     */
    private boolean praiseEnabled = true;//是否可以发表评论
    /**
     * One-at-a-time guard for collect and uncollect requests; every collect result callback and
     * the not-logged-in path restore it.
     */
    private boolean actionEnabled = true;//收藏操作是否可用
    /**
     * Shown as "N人喜欢" by showPraised and showUnpraised. It is seeded from goodViewCount, then
     * changed locally by one on each praise or unpraise result.
     */
    private int praiseCount = 0;//点赞数量
    private NormalNewsPresenter presenter;
    //评论
    private CommonAdapter<NormalNewsBean.ArticleComment> commentAdapter;
    //积分
    @BindView(R2.id.coin_time_view)
    public GoldCoinTimeView coinTimeView;
    @BindView(R2.id.coin_login_tips)
    public ImageView coinLoginTips;
    @BindView(R2.id.coin_layout)
    public CardView coinLayout;
    /**
     * Set once the coin timer reports onFinish. From then on onResume and showCoinInfo hold the
     * timer in the enjoined state at progress 0, and move events no longer restart it.
     */
    private boolean coinEnjoined = false;
    /**
     * For a guest, onResume sets it from the "isFirst" preference before that preference is
     * cleared, so it is true only on the first guest visit. The first guest timeout clears it.
     */
    private boolean loginPending = true;
    /**
     * Cleared on a guest timeout. Together with the login key and loginPending it decides whether
     * touch moves may restart the timer, so a guest whose countdown has run out gets no further
     * restarts.
     */
    private boolean coinTimerEnabled = true;
    private String commentContent;//评论内容
    private String coinFlag;//积分开关
    //对话框
    private LoadingDialog.Builder loadingDialog;//加载框
    //全屏
    private FrameLayout fullscreenContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Shared match-parent params, used both for the video view inside the holder and for the
     * holder inside the decor view.
     */
    public static final FrameLayout.LayoutParams FULLSCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    private boolean initialized = false;
    private boolean pendingLoad = false;
    //外部储存路径
    private String storageRoot = "storage/emulated/0";
    /**
     * Prefix for the src_link attribute, the file URL that onProgressUpdate copies into an img's
     * src once the local copy exists.
     */
    private String sdcardPrefix = "file:///mnt/sdcard/";
    /**
     * Maps each remote img URL to its relative save path. replaceImages fills it and
     * onPageFinished walks it; a URL that appears twice in the body gives one entry, and so one
     * download.
     */
    private Map<String, String> imageMap = new HashMap<>();
    /**
     * Set to the WebView passed into onPageFinished.
     */
    private WebView pageView;
    //网页中图片的本地存储路径
    public List<String> imageUrls = new ArrayList<>();


    /**
     * 绘制布局界面
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.news_activity_news_normal;
    }

    /**
     * 初始化变量
     */
    @Override
    public void initViews() {
        // The presenter is built here; createPresenter returns null, so this field is the only
        // presenter the activity uses. The two config flags are read before initView because
        // initView tests bottomAdvFlag.
        presenter = new NormalNewsPresenter(this);
        bottomAdvFlag = CommonUtils.getInstance().getBottomAdvFlag();
        coinFlag = CommonUtils.getInstance().getCoinFlag();

        newsId = getIntent().getStringExtra("id");
        // Must come before the presenter requests so that the lists, adapters, loading mask and
        // dialog already exist when a callback arrives.
        initView();

        // Two requests are fired with the same id. Their results come back through the view
        // callbacks, chiefly showArticle, or showToastSuccess and showToastError on failure.
        presenter.loadArticle(newsId);
        presenter.praiseArticle(newsId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Once the toolbar is the action bar, the menu from onCreateOptionsMenu and the
        // android.R.id.home item handled in onOptionsItemSelected appear on it.
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
    }


    /**
     * 初始化布局
     */
    private void initView() {
        // The related list sits inside the ScrollView; making it non-focusable stops it from
        // taking focus and pulling the scroll position down when its data arrives.
        extendRv.setFocusable(false);

        // 设置竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Portrait is requested on every version except API 26. showCustomView and
            // hideCustomView apply the same exception when switching to landscape and back.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        addInputListener(this);
        // The mask stays in the loading state until showArticle or onPageFinished sets Success, or
        // a failure callback sets No_Network or Empty.
        loadMask.setStatus(LoadingLayout.Loading);
        newsList = new ArrayList<>();
        comments = new ArrayList<>();
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setTitle("请稍等...");
        loadingDialog.setCancelable(false);
        loadingDialog.setShowTitle(true);
        // One set of options serves every comment row: avatars are cropped to a circle, with the
        // default head image both while loading and on error.
        headOptions = new RequestOptions().centerCrop().transform(new GlideCircleTransform(this)).placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default);

        extendRv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.news_item_listview_divider));
        extendRv.addItemDecoration(divider);
        // Every delegate gets the chance to render a GlobalNewsBean. setExtendNews supplies the
        // style, templateStyle and image fields those delegates receive.
        newsAdapter = new MultiItemTypeAdapter<>(this, newsList);
        newsAdapter.addItemViewDelegate(new ItemAdvCommon(this));
        newsAdapter.addItemViewDelegate(new ItemAdvGroup(this));
        newsAdapter.addItemViewDelegate(new ItemAdvLarge(this));
        newsAdapter.addItemViewDelegate(new ItemCatchNews(this));
        newsAdapter.addItemViewDelegate(new ItemCommonLarge(this));
        newsAdapter.addItemViewDelegate(new ItemCommonRight(this));
        newsAdapter.addItemViewDelegate(new ItemCommonLeft(this));
        newsAdapter.addItemViewDelegate(new ItemGoodLife(this));
        newsAdapter.addItemViewDelegate(new ItemNoPicture(this));
        newsAdapter.addItemViewDelegate(new ItemPicture(this));
        newsAdapter.addItemViewDelegate(new ItemTitleNews(this));
        newsAdapter.addItemViewDelegate(new ItemTopNews(this));
        newsAdapter.addItemViewDelegate(new ItemTopNoPicture(this));
        newsAdapter.addItemViewDelegate(new ItemVideoLarge(this));
        newsAdapter.addItemViewDelegate(new ItemVideoLeft(this));
        newsAdapter.addItemViewDelegate(new ItemVideoRight(this));
        newsAdapter.addItemViewDelegate(new ItemSmallVideo(this));
        newsAdapter.addItemViewDelegate(new ItemCommonThreePics(this));
        newsAdapter.addItemViewDelegate(new ItemOtherAdv(this));
        extendRv.setAdapter(newsAdapter);

        // The native player stays hidden; initVideoPlayer is what makes it visible and sizes it.
        videoPlayer.setVisibility(View.GONE);

        //评论
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        commentLv.setLayoutManager(manager);
        DividerItemDecoration divider2 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider2.setDrawable(ContextCompat.getDrawable(this, R.drawable.news_recycleview_divider2));
        commentLv.addItemDecoration(divider2);
        // Binds one comment row: nickname, content, time formatted by DateUtils.formatCommentTime
        // and the avatar. Glide is given the application context, so the load follows the
        // application's lifecycle rather than the activity's.
        commentAdapter = new CommonAdapter<NormalNewsBean.ArticleComment>(this, R.layout.news_item_comment, comments) {
            @Override
            public void convert(ViewHolder holder, NormalNewsBean.ArticleComment articleComment, int position) {
                holder.setText(R.id.nickName, articleComment.getCommentuser());
                holder.setText(R.id.content, articleComment.getContent());
                holder.setText(R.id.publish_date, DateUtils.formatCommentTime(articleComment.getAddtime()));
                ImageView headIcon = holder.getView(R.id.head_icon);

                Glide.with(getApplicationContext()).load(articleComment.getLogo()).apply(headOptions).into(headIcon);

            }
        };
        commentLv.setAdapter(commentAdapter);

        // 底部栏样式
        bottombar.setBackgroundRes(R.color.white);
        // Any value other than "1" hides the bottom ad layout, and showBottomAdv does not change
        // it back.
        if (bottomAdvFlag.equals("1")) {
            // 展示底部广告
            bottomAdvLayout.setVisibility(View.VISIBLE);
        } else {
            bottomAdvLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        // The ImmersionBar passed in is not used; setup goes through the base class's
        // initImmersionBar.
        initImmersionBar();
    }

    /**
     * 初始化点击事件
     */
    @Override
    public void initData() {
        // Wires the click, reload, timer and touch listeners. It uses newsAdapter, loadingDialog
        // and the masks, so initViews must already have run.
        initListener();
    }

    /**
     * 加载数据
     *
     * @param result
     */
    @Override
    public void showArticle(NormalNewsBean result) {
        loadMask.setStatus(LoadingLayout.Success);
        newsBean = result;
        // The visit log runs only when the site id is 148 or 145. Here the last argument is "0";
        // onStop sends "1" for the same article.
        if (CommonUtils.getInstance().getSiteId() == 148 ||
                CommonUtils.getInstance().getSiteId() == 145) {
            StatisticsMainInit.newsInfoVisit(CommonUtils.getInstance().getUserId(), newsBean.getID(),
                    newsBean.getTitle(), newsBean.getReferName(), "0");
        }
        if (StringUtils.isNotEmpty(newsBean.getTitle())) {
            title.setVisibility(View.VISIBLE);
            title.setText(newsBean.getTitle());
        } else {
            title.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(newsBean.getReferName())) {
            originWriter.setText(newsBean.getWriter());
        } else {
            // When a source name is present it comes first, separated from the writer by three
            // tabs.
            originWriter.setText(newsBean.getReferName() + "\t\t\t" + newsBean.getWriter());
        }
        publishDate.setText(DateUtils.formatPublishTime(newsBean.getPublishDate()));
        // Example: with a limit of "100", a hit count of "250" is shown formatted, "50" hides the
        // view, and a limit of "0" always hides it. A non-numeric limit or count throws inside the
        // try and also hides the view.
        try {
            //阈值为0时不显示浏览量；
            //浏览量不小于阈值时显示，否则不显示
            int num = Integer.parseInt(CommonUtils.getInstance().getHitCountLimit());
            if (num == 0) {
                scan.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(newsBean.getHitCount())) {
                    scan.setVisibility(View.GONE);
                } else {
                    if (Integer.parseInt(newsBean.getHitCount()) >= num) {
                        scan.setText(StringUtils.formatNumber(newsBean.getHitCount()));
                        scan.setVisibility(View.VISIBLE);
                    } else {
                        scan.setVisibility(View.GONE);
                    }

                }
            }
        } catch (Exception e) {
            scan.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(newsBean.getSummary())) {
            summary.setVisibility(View.VISIBLE);
            summary.setText(newsBean.getSummary());
        } else {
            summary.setVisibility(View.GONE);
        }

        //设置收藏状态
        if (StringUtils.isNotEmpty(newsBean.getIscollect()) && "1".equals(newsBean.getIscollect())) {
            isCollected = true;
            // 返回收藏状态
            bottombar.setCollected(true);
        } else {
            isCollected = false;
            // 返回收藏状态
            bottombar.setCollected(false);
        }

        //设置点赞数量
        if (StringUtils.isEmpty(newsBean.getGoodViewCount())) {
            praiseCount = 0;
        } else {
            praiseCount = Integer.parseInt(newsBean.getGoodViewCount());
        }

        //设置点赞状态
        if (Hawk.contains(newsId)) {
            showPraised();
        } else {
            showUnpraised();
        }

        // Body, related list, coin info and bottom ads are all started only after the article
        // arrives. The coin request uses the article's catalog id, and loadBottomAdv is also what
        // reloadComments and a successful unaudited comment call.
        initWebView();
        setExtendNews(newsBean.getActiveArticle());
        presenter.loadCoinInfo(newsBean.getCatalogID());
        presenter.loadBottomAdv(newsId);
    }

    /**
     * 隐藏广告条
     *
     */
    @Override
    public void showCommentEmpty() {
        // Despite the name, this only hides the top and bottom banners; the comment section is
        // left as it is.
        topAdv.setVisibility(View.GONE);
        bottomAdv.setVisibility(View.GONE);
    }

    @Override
    public void showBottomAdv(List<AdvHomeBean> advHomeBeans) {

        // Splits ad groups by position: "-1" goes to the top banner and anything else, null
        // included, goes to the bottom. Each group's whole advertise list is appended in order.
        List<AdvertiseBean> topAdvs = new ArrayList<>();
        List<AdvertiseBean> bottomAdvs = new ArrayList<>();
        //分离bottomAdv和topAdv
        for (int i = 0; i < advHomeBeans.size(); i++) {
            if ("-1".equals(advHomeBeans.get(i).getPosition())) {
                topAdvs.addAll(advHomeBeans.get(i).getAdvertise());
            } else {
                bottomAdvs.addAll(advHomeBeans.get(i).getAdvertise());
            }
        }
        // Looping is turned off only for exactly one page. With zero pages looping is set on, but
        // the banner is hidden further down.
        if (topAdvs.size() == 1) {
            topAdv.setCanLoop(false);
        } else {
            topAdv.setCanLoop(true);
        }
        if (bottomAdvs.size() == 1) {
            bottomAdv.setCanLoop(false);
        } else {
            bottomAdv.setCanLoop(true);
        }
        //显示轮播图
        if (topAdvs.size() > 0) {
            topAdv.setVisibility(View.VISIBLE);
            topAdv.setPages(new SimpleHolderCreator() {
                @Override
                public Object createHolder() {
                    return new AdvsImageHolderView();
                }
            }, topAdvs).startTurning(4000L).setPointViewVisible(false).setManualPageable(false).setPageTransformer(new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    int width = page.getWidth();

                    if (position < -1) { // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        page.setAlpha(0);
                    } else if (position <= 1) { // [-1,1]

                        // The translation cancels the pager's own offset, so pages stay stacked
                        // and only cross-fade. Example with width 1000: at position 0.5
                        // translationX ends at -500 and alpha at 0.5; at -0.5 translationX is 500
                        // and alpha 0.5. The first setTranslationX(width) in the positive branch
                        // is overwritten at once.
                        if (position < 0)
                            //[－1,0] view自定义缓慢移动的动画效果
                            page.setTranslationX(-width * position);
                        else {
                            //（0, 1] view先定位到右侧外面，再按位置平移
                            page.setTranslationX(width);
                            page.setTranslationX(-width * position);
                        }

                        // Fade the page relative to its size.
                        page.setAlpha(Math.max(0f, 1 - Math.abs(position)));
                    } else { // (1,+Infinity]
                        // This page is way off-screen to the right.
                        page.setAlpha(0);
                    }
                }
            }).setCanTurn(true);
            // The click position indexes into the topAdvs list captured by this listener, and the
            // item is resolved through openAdv.
            topAdv.setOnItemClickListener(new com.velravex.bannerview.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    openAdv(topAdvs.get(position));
                }
            });
        } else {
            topAdv.setVisibility(View.GONE);
        }

        // When the bottom banner has pages, the other bottom ad view is hidden. When it has none,
        // only the banner is hidden and the other view keeps its visibility.
        if (bottomAdvs.size() > 0) {
            bottomAdv.setVisibility(View.VISIBLE);
            otherbottomAdv.setVisibility(View.GONE);

            bottomAdv.setPages(new SimpleHolderCreator() {
                @Override
                public Object createHolder() {
                    return new AdvsImageHolderView();
                }
            }, bottomAdvs).startTurning(4000L).setPointViewVisible(false).setManualPageable(false).setPageTransformer(new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    int width = page.getWidth();

                    if (position < -1) { // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        page.setAlpha(0);
                    } else if (position <= 1) { // [-1,1]

                        // Same stacked cross-fade as the top banner: translation -width*position
                        // cancels the page offset and alpha falls linearly to 0 at ±1.
                        if (position < 0)
                            //[－1,0] view自定义缓慢移动的动画效果
                            page.setTranslationX(-width * position);
                        else {
                            //（0, 1] view先定位到右侧外面，再按位置平移
                            page.setTranslationX(width);
                            page.setTranslationX(-width * position);
                        }

                        // Fade the page relative to its size.
                        page.setAlpha(Math.max(0f, 1 - Math.abs(position)));
                    } else { // (1,+Infinity]
                        // This page is way off-screen to the right.
                        page.setAlpha(0);
                    }
                }
            }).setCanTurn(true);

            // Bottom banner clicks always open the ad detail route with title, id and link, unlike
            // top banner clicks, which go through openAdv's link-type routing.
            bottomAdv.setOnItemClickListener(new com.velravex.bannerview.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bottomAdvs.get(position).getTitle());
                    bundle.putString("id", bottomAdvs.get(position).getId() + "");
                    bundle.putString("url", bottomAdvs.get(position).getLink());
                    RouterManager.route("/adv/advDetail", bundle);
                }
            });

        } else {
            bottomAdv.setVisibility(View.GONE);
        }

    }

    /**
     * 加载失败
     */
    @Override
    public void showToastSuccess(String msg) {
        // Despite the name, this is the article load failure path: it puts the full-page mask into
        // the no-network state with the message and a retry label. Retry calls reload.
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * 返回无数据
     */
    @Override
    public void showToastError(String msg) {
        // Shows the message in the mask's empty state; the retry button still leads to reload.
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * 收藏成功
     */
    @Override
    public void showOriginWriter(String msg) {
        // Collect success: closes the dialog, marks the article collected, shows the bar as
        // collected and re-enables collect actions. For site 148 or 145 it also logs the collect,
        // with "3", when the article is loaded.
        loadingDialog.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        isCollected = true;
        bottombar.setCollected(true);
        actionEnabled = true;

        if (CommonUtils.getInstance().getSiteId() == 148 ||
                CommonUtils.getInstance().getSiteId() == 145) {
            if (newsBean != null) {
                StatisticsMainInit.newsInfoCollect(CommonUtils.getInstance().getUserId(), newsBean.getID(),
                        newsBean.getTitle(), "3");
            }
        }
    }

    /**
     * 取消收藏成功
     */
    @Override
    public void showLoginTips() {
        // Uncollect success. Only this path posts a CollectMessage on the bus, carrying false, so
        // other screens can update.
        loadingDialog.dismiss();
        isCollected = false;
        bottombar.setCollected(false);
        Event.CollectMessage message = new Event.CollectMessage(isCollected);
        // 发送收藏状态
        BusFactory.getBus().post(message);
        actionEnabled = true;
    }

    /**
     * 收藏失败
     */
    @Override
    public void showPublishDate(String msg) {
        // Failure paths only close the dialog, show the message and re-enable actions; isCollected
        // and the bar are not changed.
        loadingDialog.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        actionEnabled = true;
    }

    /**
     * 取消收藏失败
     */
    @Override
    public void showTitle(String msg) {
        loadingDialog.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        actionEnabled = true;
    }

    /**
     * 隐藏加载弹框
     */
    @Override
    public void showCoinLogin() {
        // Closes the dialog and re-enables collect actions without a message.
        loadingDialog.dismiss();
        actionEnabled = true;
    }

    /**
     * 点赞成功
     */
    @Override
    public void hideCommentMask() {
        // Praise success: the count goes up by one, the Hawk key is written so later taps take the
        // unpraise path, and for site 148 or 145 a praise log is sent with 1.
        praiseCount++;
        Hawk.put(newsId, 0);
        showPraised();
        if (CommonUtils.getInstance().getSiteId() == 148 ||
                CommonUtils.getInstance().getSiteId() == 145) {
            if (newsBean != null) {
                StatisticsMainInit.thumbsUpLog(CommonUtils.getInstance().getUserId(), newsBean.getID(),
                        newsBean.getTitle(), 1);
            }
        }
    }

    /**
     * 取消点赞
     */
    @Override
    public void hideLoading() {
        // Unpraise: the count goes down by one and the Hawk key is removed; the log for site 148
        // or 145 is sent with 2.
        praiseCount--;
        Hawk.delete(newsId);
        showUnpraised();
        if (CommonUtils.getInstance().getSiteId() == 148 ||
                CommonUtils.getInstance().getSiteId() == 145) {
            if (newsBean != null) {
                StatisticsMainInit.thumbsUpLog(CommonUtils.getInstance().getUserId(), newsBean.getID(),
                        newsBean.getTitle(), 2);
            }
        }
    }

    /**
     * 将相关新闻转换为列表数据并展示
     *
     * @param list
     */
    private void setExtendNews(List<NormalNewsBean.ActiveAiticle> list) {
        // A null or empty list hides the whole related section and leaves the adapter untouched.
        // Both style settings must parse as integers, or this throws.
        if (list != null && list.size() > 0) {
            int commonStyle = Integer.parseInt(CommonUtils.getInstance().getCommonStyle());
            int videoStyle = Integer.parseInt(CommonUtils.getInstance().getVideoStyle());
            for (int i = 0; i < list.size(); i++) {
                // Only types "1" and "5" are stamped with the global styles. Type "1" uses
                // commonStyle below; type "5" always gets style 1 regardless of videoStyle.
                if ("1".equalsIgnoreCase(list.get(i).getType()) || "5"
                        .equalsIgnoreCase(list.get(i).getType())) {
                    list.get(i).setCommonStyle(commonStyle);
                    list.get(i).setVideoStyle(videoStyle);
                }
            }

            List<GlobalNewsBean> newList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String logo1 = "";
                String logo2 = "";
                String logo3 = "";
                String catalogID = list.get(i).getCatalogID();
                int style;
                // By default the big-image flag means "has a logo"; the picture-set branches
                // overwrite it from the image count.
                boolean isBigImage = StringUtils.isNotBlank(list.get(i).getLogo());
                String templateStyle;
                switch (String.valueOf(list.get(i).getType())) {
                    case "1"://普通新闻
                        // pluralPicsFlag picks the style: 0 or an unknown value uses the stamped
                        // commonStyle, 1 uses style 4 with up to three image URLs, and 2 uses
                        // style 3.
                        switch (list.get(i).getPluralPicsFlag()) {
                            case 0:
                                style = list.get(i).getCommonStyle();
                                break;
                            case 1:
                                //显示图集的前3张图片
                                if (list.get(i).getImagess().size() == 1) {
                                    style = 4;
                                    isBigImage = true;
                                    logo1 = list.get(i).getImagess().get(0).getImageUrlString();
                                } else if (list.get(i).getImagess().size() == 2) {
                                    style = 4;
                                    isBigImage = true;
                                    logo1 = list.get(i).getImagess().get(0).getImageUrlString();
                                    logo2 = list.get(i).getImagess().get(1).getImageUrlString();
                                } else if (list.get(i).getImagess().size() < 3) {
                                    style = 4;
                                    isBigImage = false;
                                } else {
                                    style = 4;
                                    isBigImage = true;
                                    logo1 = list.get(i).getImagess().get(0).getImageUrlString();
                                    logo2 = list.get(i).getImagess().get(1).getImageUrlString();
                                    logo3 = list.get(i).getImagess().get(2).getImageUrlString();
                                }
                                break;
                            case 2:
                                style = 3;
                                break;
                            default:
                                style = list.get(i).getCommonStyle();
                                break;
                        }

                        templateStyle = "1";
                        break;
                    // Picture-set items use the same image-count rules as above but always get
                    // style 0 and template "2".
                    case "2":
                        int flag = 0;
                        if (list.get(i).getImagess().size() == 1) {
                            flag = 0;
                            isBigImage = true;
                            logo1 = list.get(i).getImagess().get(0).getImageUrlString();
                        } else if (list.get(i).getImagess().size() == 2) {
                            flag = 0;
                            isBigImage = true;
                            logo1 = list.get(i).getImagess().get(0).getImageUrlString();
                            logo2 = list.get(i).getImagess().get(1).getImageUrlString();
                        } else if (list.get(i).getImagess().size() < 3) {
                            flag = 0;
                            isBigImage = false;
                        } else {
                            flag = 0;
                            isBigImage = true;
                            logo1 = list.get(i).getImagess().get(0).getImageUrlString();
                            logo2 = list.get(i).getImagess().get(1).getImageUrlString();
                            logo3 = list.get(i).getImagess().get(2).getImageUrlString();
                        }
                        style = flag;
                        templateStyle = "2";
                        break;
                    // Type to template mapping: "1"→"1", "2"→"2", "3"→"9", "4"→"8", "5"→"3",
                    // "8"→"5", "101"→"10"; any other type gets an empty template and style 0.
                    case "3":
                        style = 0;
                        templateStyle = "9";
                        break;
                    case "4":
                        style = 0;
                        templateStyle = "8";
                        break;
                    case "5"://视频
                        style = 1;
                        templateStyle = "3";
                        break;
                    case "8":
                        templateStyle = "5";
                        // For type "8" the room id replaces the item's ID, so the GlobalNewsBean
                        // built below carries the room id as its news id.
                        list.get(i).setID(list.get(i).getRoomId());
                        style = 0;
                        break;
                    case "101":
                        templateStyle = "10";
                        style = 0;
                        break;
                    default:
                        style = 0;
                        templateStyle = "";
                        break;
                }
                // An empty hit count is passed as 0. A non-empty value that is not a number throws
                // here and stops the whole list from being built.
                GlobalNewsBean item = new GlobalNewsBean(list.get(i).getTitle(), list.get(i).getID(),
                        list.get(i).getRedirectURL(), list.get(i).getLogo(), style, list.get(i).getPublishDate(),
                        templateStyle, Integer.parseInt(StringUtils.isNotEmpty(list.get(i).getHitCount()) ? list.get(i).getHitCount() : "0"), "", catalogID, isBigImage,
                        logo1, logo2, logo3, list.get(i).getLivetype(), list.get(i).getCommentCount());
                newList.add(item);
            }
            // The list is swapped in one step after every item has been converted, so a conversion
            // error leaves the previous content in place.
            newsList.clear();
            newsList.addAll(newList);
            newsAdapter.notifyDataSetChanged();
        } else {
            extendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示评论列表
     *
     * @param result
     */
    @Override
    public void showComments(List<NormalNewsBean.ArticleComment> result) {
        // The comment section is made visible on every result. An empty result goes to the empty
        // state, and in that case the old rows are not cleared.
        commentMask.setStatus(LoadingLayout.Success);
        commentLayout.setVisibility(View.VISIBLE);
        if (result.size() > 0) {
            comments.clear();
            comments.addAll(result);
            commentAdapter.notifyDataSetChanged();
        } else {
            showErrorState(1, "暂无任何评论！");
        }
    }

    /**
     * 显示评论加载失败或无数据状态
     */
    @Override
    public void showErrorState(int state, String msg) {
        // State 0 shows the error image and text, state 1 the empty image and text; any other
        // state hides the whole comment section.
        commentLayout.setVisibility(View.VISIBLE);
        if (state == 0) {
            commentMask.setErrorImage(R.drawable.error_content);
            commentMask.setErrorText(msg);
            commentMask.setStatus(LoadingLayout.Error);
        } else if (state == 1) {
            commentMask.setEmptyImage(R.drawable.empty_comment);
            commentMask.setEmptyText(msg);
            commentMask.setStatus(LoadingLayout.Empty);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 评论成功
     */
    @Override
    public void showScan(String msg) {
        // A comment audit setting of "0" means the comment is live at once, so the success toast
        // is shown and loadBottomAdv is requested again; any other number shows the
        // awaiting-review toast. A non-numeric setting throws here.
        if (Integer.parseInt(CommonUtils.getInstance().getCommentAudit()) == 0) {
            Toasty.normal(this, "评论成功！").show();
            presenter.loadBottomAdv(newsId);
        } else {
            Toasty.normal(this, "评论成功，等待审核！").show();
        }
        // Whatever the audit setting, the bar returns to view mode and sending is allowed again. A
        // coin flag of "1" then requests the comment coin, and sites 148 and 145 log the text
        // saved in commentContent when it was sent.
        bottombar.showViewMode(this);
        praiseEnabled = true;
        if (CommonUtils.getInstance().getCoinFlag().equals("1")) {
            gainCommentCoin();
        }

        if (CommonUtils.getInstance().getSiteId() == 148 ||
                CommonUtils.getInstance().getSiteId() == 145) {
            if (newsBean != null) {
                StatisticsMainInit.commentaryLog(CommonUtils.getInstance().getUserId(), newsBean.getID(),
                        newsBean.getTitle(), commentContent);
            }
        }
    }

    /**
     * 评论失败
     */
    @Override
    public void showPraiseCount(String msg) {
        // Comment submission failed: the message is shown and sending is allowed again. The text
        // was already cleared from the bar when it was sent.
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        praiseEnabled = true;
    }

    @Override
    public void showCommentCount(String msg) {
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showVideo(String msg) {
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 积分领取成功
     */
    @Override
    public void showCoinInfo(CoinBean msg) {
        // Shows the coin amount with 3 as its second argument. If the reward was already used up,
        // the view is put back into the enjoined state at progress 0.
        coinTimeView.showCoin(msg.getCoin() + "", 3);
        if (coinEnjoined) {
            coinTimeView.setEnjoin(true);
            coinTimeView.setProgress(0);
        }
    }

    /**
     * 发表评论，并获取奖励金币
     */
    @Override
    public void showCoinResult(CoinBean coinBean) {
        Toasty.normal(this, "成功评论，获得" + coinBean.getCoin() + "金币！").show();
    }

    @Override
    public void showSummary(String msg) {
        // Stops the countdown and puts the coin view into the enjoined state; coinEnjoined itself
        // is not changed here.
        coinTimeView.stop();
        coinTimeView.setEnjoin(true);
    }

    @Override
    public void showCommentAdded(String msg) {

    }

    @Override
    public void onKeyboardShown() {

    }

    @Override
    public void onKeyboardHidden() {
        // Closing the keyboard takes the bottom bar out of edit mode.
        bottombar.showViewMode(this);
    }


    @JavascriptInterface
    public void onProgressUpdate(WebView view, String... pathString) {
        // Injects a script that walks every img and, for the one whose ori_link equals
        // pathString[0], copies its src_link into src, swapping the placeholder for the local
        // file. Only the first vararg is used. Example: ori_link "X/webViewImage/ab.jpg" becomes
        // src sdcardPrefix + "X/webViewImage/ab.jpg". loadUrl has to run on the UI thread.
        view.loadUrl("javascript:(function(){  var objs = document.getElementsByTagName(\"img\");   for(var i=0;i<objs.length;i++){     var imgSrc =objs[i].getAttribute(\"src_link\");     var imgOriSrc =objs[i].getAttribute(\"ori_link\");     if(imgOriSrc == \""
                + pathString[0] + "\"){          objs[i].setAttribute(\"src\",imgSrc);       }  }})()");
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null; the presenter the activity uses is created in initViews.
        return null;
    }

    private void initWebView() {
        WebSettings settings = webview.getSettings();
        // For site 148 or 127, media may start without a user gesture, which together with the
        // autoplay attribute from replaceImages lets audio start on its own.
        if (CommonUtils.getInstance().getSiteId() == 148
                || CommonUtils.getInstance().getSiteId() == 127) {
            //设置自动播放
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setJavaScriptEnabled(true); // 设置支持Javascript
        settings.setDefaultTextEncodingName("utf-8");     // 设置默认编码
        settings.setDomStorageEnabled(true);
        // Network images start blocked; onPageFinished lifts or keeps the block depending on Wi-Fi
        // and the "noPicture" preference.
        settings.setBlockNetworkImage(true);
        settings.setUseWideViewPort(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 排版适应屏幕
        settings.setSupportZoom(false);  //设置是否支持变焦
        settings.setBuiltInZoomControls(false); //设置是否显示缩放按钮
        // The saved font level defaults to 2, which is 100% text zoom in setFontSize.
        setFontSize(SpfManager.getInstance(this).getInt("fontSize", 2));

        // formatHtml must run before the interface is created: replaceImages fills imageUrls
        // during that call, and toArray takes a fixed snapshot of the list at this point.
        String data = formatHtml(newsBean.getContent());
        webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        // Registered as "imagelistener", the name that the script from addImageClickListener calls
        // through window.imagelistener.openImage.
        webview.addJavascriptInterface(new MJavascriptInterface(this, imageUrls.toArray(new String[imageUrls.size()])), "imagelistener");
        webview.setWebViewClient(webViewClient);
        // Web video fullscreen requests go to showCustomView and hideCustomView. The loading view
        // is an empty full-size frame.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(NormalNewsActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        removeWebViewJsInterfaces(webview);
    }

    /**
     * 注入本地JS，利用JS控制图片，替换路径
     */
    private WebViewClient webViewClient = new WebViewClient() {
        // Installs an onclick on every img that passes its current src to the JS interface. At
        // click time that src is either the placeholder asset or the swapped local file URL.
        @JavascriptInterface
        public void addImageClickListener(WebView webView) {
            webView.loadUrl("javascript:(function(){  var objs = document.getElementsByTagName(\"img\");   for(var i=0;i<objs.length;i++){     objs[i].onclick=function(){          window.imagelistener.openImage(this.src);       }  }})()");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Success is set again here, because this callback also runs for loads that do not
            // pass through showArticle.
            loadMask.setStatus(LoadingLayout.Success);
            loadMask.setReloadButtonText("点击重试~~");
            // Wi-Fi always loads images. On other networks images stay blocked only when the
            // "noPicture" preference is true; otherwise they load.
            if (NetUtil.isWifi(NormalNewsActivity.this)) {
                webview.getSettings().setBlockNetworkImage(false);
            } else {
                if (SpfManager.getInstance(NormalNewsActivity.this).getBoolean("noPicture", false)) {
                    webview.getSettings().setBlockNetworkImage(true);
                } else {
                    webview.getSettings().setBlockNetworkImage(false);
                }
            }
            // Measuring with UNSPECIFIED for both sides lets the WebView report its full content
            // size inside the ScrollView.
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            webview.measure(width, height);
            /**图片保存*/
            Iterator<String> it = imageMap.keySet().iterator();
            pageView = view;
            // For each remote image: if the local file already exists its img is swapped at once;
            // otherwise it is downloaded to that path and swapped in onSuccess. A failed download
            // leaves the placeholder, since onError does nothing.
            while (it.hasNext()) {
                String downUrl = it.next();//待下载的图片url
                String imagePath = imageMap.get(downUrl);//图片相对存储路径
                File downFile = new File(storageRoot + imagePath);
                //判断本地文件是否存在，存在直接加载本地资源
                if (downFile.exists()) {
                    onProgressUpdate(webview, imagePath);
                } else {
                    //网络下载
                    FrescoImageUtil.getInstance().downloadImage(NormalNewsActivity.this, downUrl, downFile, new ImageListener<File>() {
                        @Override
                        public void onSuccess(File result) {
                            String path = result.getAbsolutePath();
                            //截取"/0/"之后的相对路径
                            final int firstIndex = path.indexOf("/0/");
                            // The download callback may come from another thread; WebView calls
                            // must run on the UI thread, so the swap is posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onProgressUpdate(webview, path.substring(firstIndex + 2, path.length()));
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
                }
            }
            // Image click handlers are installed after the swaps are queued, on the same WebView
            // that finished loading.
            addImageClickListener(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links open in an external VIEW intent, and a failure to start it is
            // only printed. Every URL returns true, so the WebView never navigates on its own.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                try {
                    Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return true;
        }
    };

    /**
     * 替换HTML标签中img的src路径，并且加上样式，设置屏幕自适应
     */

    private String formatHtml(String HTMLData) {
        //HTML样式
        String cssHead = "<html><head><style type='text/css'>img {max-width: 100%; }video::-webkit-media-controls-enclosure {overflow:hidden;}video::-webkit-media-controls-panel {width: calc(100% + 32px);}audio::-webkit-media-controls {overflow: hidden !important}audio::-webkit-media-controls-enclosure {width: calc(100% + 32px);margin-left: auto;}video{max-width: 100%;}audio{clear:both;display:block;margin:auto;max-width: 100%;}</style></head><body>";
        // Wraps the body in a page whose style caps images, video and audio at full width and
        // widens the media control panels by 32px. Fixed widths are then rewritten before image
        // processing.
        String cssFoot = "</body></html>";
        //拼接完整的HTML
        String html = cssHead + HTMLData + cssFoot;
        //将固定像素的最大宽度改为100%
        if (html.indexOf("max-width") != -1) {
            // Example: "max-width: 640px" and "max-width:640px" both become a 100% limit. Only the
            // exact spacing forms in these two patterns are matched.
            html = html
                    .replaceAll("max-width: \\d+px", "max-width: 100%")
                    .replaceAll("max-width:\\d+px", "max-width:100%");
        }
        // Only a style attribute that holds nothing but a pixel width, such as style="width:
        // 600px;", is removed; a style with more properties is left alone.
        if (html.indexOf("style=\"width:") != -1) {
            //去除固定宽度的style属性
            html = html
                    .replaceAll("style=\"width: \\d+px;\"", "")
                    .replaceAll("style=\"width:\\d+px;\"", "");
        }
        html = replaceImages(html);
        return html;
    }

    /**
     * 对图片进行路径替换
     */
    private String replaceImages(String htmlText) {

        // Jsoup parses the wrapped HTML into a full document, and doc.toString() returns the
        // reserialized markup.
        Element doc = Jsoup.parse(htmlText);
        for (Element element : doc.getElementsByTag("img")) {
            //图片进行缩放
            element.attr("style", "max-width:100% !important;max-height:auto !important"); // 缩放图片
            //获得图片资源
            String pictureUrl = element.attr("src");
            //处理图片名称
            String md5String = Md5Builder.md5(pictureUrl);
            String imagePostfix = PictureMimeType.getLastImgType(pictureUrl);
            String saveDirPath = CommonUtils.getInstance().getAppDir() + "/webViewImage/";
            File saveDirFile = new File(storageRoot + saveDirPath);
            // The save folder is created on first use under storageRoot.
            if (!saveDirFile.exists()) {
                saveDirFile.mkdirs();
            }
            String saveFilePath = saveDirPath + md5String + imagePostfix;
            imageMap.put(pictureUrl, saveFilePath);
            // Every img starts on the bundled placeholder. src_link holds the file URL to switch
            // to, and ori_link the relative path that onProgressUpdate matches on.
            element.attr("src", "file:///android_asset/news_default.png");
            element.attr("src_link", sdcardPrefix + saveFilePath);
            element.attr("ori_link", saveFilePath);
            imageUrls.add(storageRoot + saveFilePath);
        }
        //自动播放音频
        for (Element ve : doc.getElementsByTag("audio")) {
            // Every audio element is marked to autoplay.
            ve.attr("autoplay", "autoplay");

        }
        return doc.toString();
    }

    /**
     * ************************分享************************
     */

    private void shareQQ(View view) {
        // Sharing needs write-storage permission, requested with code 1. Results come back through
        // onRequestPermissionsResult to MPermissionUtils. On grant the article is shared to the
        // "QQ" target with newsBean's summary, title and logo.
        MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{Manifest.permission.
                        WRITE_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        ShareUtils.getInstance().share("QQ", newsId,
                                1, newsBean.getSummary(),
                                newsBean.getTitle(), newsBean.getLogo(), NormalNewsActivity.this);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedDialog(NormalNewsActivity.this);
                    }
                });
    }

    private void shareWechat(View view) {
        // Same permission flow as shareQQ, sharing to the "WeiXin" target.
        MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{Manifest.permission.
                        WRITE_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        ShareUtils.getInstance().share("WeiXin", newsId,
                                1, newsBean.getSummary(),
                                newsBean.getTitle(), newsBean.getLogo(), NormalNewsActivity.this);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedDialog(NormalNewsActivity.this);
                    }
                });
    }

    private void shareCircle(View view) {
        // Same permission flow as shareQQ, sharing to the "Circle" target.
        MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{Manifest.permission.
                        WRITE_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        ShareUtils.getInstance().share("Circle", newsId,
                                1, newsBean.getSummary(),
                                newsBean.getTitle(), newsBean.getLogo(), NormalNewsActivity.this);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedDialog(NormalNewsActivity.this);
                    }
                });
    }

    private void praise(View view) {
        // Whether the Hawk key for this article exists picks between the two presenter requests;
        // the state shown changes only when hideCommentMask or hideLoading is called back.
        if (Hawk.contains(newsId)) {
            //取消点赞
            presenter.loadTopAdv(newsId);
        } else {
            //点赞
            presenter.loadMoreComments(newsId);
        }
    }

    /**
     * 跳到评论列表
     */
    private void comment(View view) {
        // Opens the comment list with the article id, its catalog id as sectionId, and the title.
        // onCommentClick sends the same bundle.
        Bundle bundle = new Bundle();
        bundle.putString("id", newsBean.getID());
        bundle.putString("sectionId", newsBean.getCatalogID());
        bundle.putString("title", newsBean.getTitle());
        RouterManager.route("/news/comment", bundle);
    }

    /**
     * 分享面板
     */
    private void showShareBoard() {
        MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{Manifest.permission.
                        WRITE_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The check runs inside the grant callback, so a tap before the article
                        // loads does nothing once permission is granted.
                        if (newsBean == null) {
                            return;
                        }
                        new MShareBoard(NormalNewsActivity.this, newsId, newsBean.getTitle(), newsBean.getLogo(),
                                newsBean.getSummary(), CommonUtils.getInstance().getShareUrl(), 1).showPopupWindow();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedDialog(NormalNewsActivity.this);
                    }
                });
    }

    /**
     * 全屏播放时的容器，拦截触摸事件
     */
    public static class FullscreenHolder extends FrameLayout {

        /**
         * Black full-window holder for web video. onTouchEvent always returns true, so touches
         * that reach it do not fall through to the page below.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * 设置状态栏是否显示
     */
    private void setStatusBarVisible(boolean enable) {
        // setFlags with mask FLAG_FULLSCREEN clears the flag when given 0 and sets it when given
        // the flag itself.
        int mode = enable ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(mode, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 全屏播放配置
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // A second request while a view is already shown is refused by telling its callback the
        // view is hidden; the current view stays.
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        // Add the custom view to its container.
        getWindow().getDecorView();
        // The decor view is cast to FrameLayout so the holder can cover the whole window above the
        // content.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, FULLSCREEN_PARAMS);
        decor.addView(fullscreenContainer, FULLSCREEN_PARAMS);
        customView = view;
        setStatusBarVisible(false);
        this.customViewCallback = customViewCallback;
        // force to landscape mode
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 隐藏播放布局
     */
    private void hideCustomView() {
        // No-op if nothing is in fullscreen, for example when the back key has already hidden it.
        if (customView == null) {
            return;
        }
        setStatusBarVisible(true);
        // Remove the custom view from its container.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The callback is told only after the holder is removed and the fields are cleared, so
        // showCustomView accepts the next request.
        customViewCallback.onCustomViewHidden();
        // Show the content view.
        webview.setVisibility(View.VISIBLE);
        // restore the orientation and status bar.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // The fullscreen flag is cleared through the window attributes and LAYOUT_NO_LIMITS is
        // cleared too, so the status bar and layout bounds come back.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 已点赞样式
     */
    private void showPraised() {
        // setCompoundDrawables uses the drawable's own bounds, so they are set from its minimum
        // size first. Example: with praiseCount 12 the text reads "12人喜欢".
        praiseLayout.setBackgroundResource(R.drawable.news_praise_bg_off);
        praiseNum.setTextColor(ContextCompat.getColor(this, R.color.bottombar_text));
        Drawable drawable = getResources().getDrawable(R.drawable.praise_on);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        praiseNum.setCompoundDrawables(drawable, null, null, null);
        praiseNum.setText(praiseCount + "人喜欢");
    }

    /**
     * 未点赞样式
     */
    private void showUnpraised() {
        // Mirror of showPraised with the other background, white text and the praise_off icon.
        praiseLayout.setBackgroundResource(R.drawable.news_praise_bg_on);
        praiseNum.setTextColor(ContextCompat.getColor(this, R.color.white));
        Drawable drawable = getResources().getDrawable(R.drawable.praise_off);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        praiseNum.setCompoundDrawables(drawable, null, null, null);
        praiseNum.setText(praiseCount + "人喜欢");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is emptied and destroyed after super.onDestroy. The coin timer is stopped
        // only when the user is logged in, marked by the Hawk "login" key, and the coin flag is
        // "1".
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
        }
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (Hawk.contains("login") && coinFlag.equals("1")) {
            coinTimeView.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("普通新闻详情");
        MobclickAgent.onPause(this);
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
        ActionLogUtils.getInstance().onPagePause(this, "newsDetail");
        if (Hawk.contains("login") && coinFlag.equals("1")) {
            // Saves the countdown progress in the static NewsConstant.currentIndex, shared by
            // every instance, so the next onResume here or in another article carries on from it.
            NewsConstant.currentIndex = coinTimeView.getProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("普通新闻详情");
        MobclickAgent.onResume(this);
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
        ActionLogUtils.getInstance().onPageResume(this, "newsDetail");

        // With the coin flag on, the timer is set not to repeat. An enjoined timer stays at 0. A
        // logged-in user resumes from the saved progress when it is not 0. A guest gets the login
        // tip only on the first visit, after which "isFirst" is cleared. Both the logged-in and
        // the guest paths start the timer.
        if (coinFlag.equals("1")) {
            coinTimeView.setRepeat(false);
            if (coinEnjoined) {
                coinTimeView.setEnjoin(true);
                coinTimeView.setProgress(0);
            } else {
                if (Hawk.contains("login")) {//已登录
                    if (NewsConstant.currentIndex != 0) {
                        coinTimeView.setProgress(NewsConstant.currentIndex);
                    }
                    coinTimeView.start();
                } else {
                    loginPending = SpfManager.getInstance(this)
                            .getBoolean("isFirst", true);
                    if (SpfManager.getInstance(this)
                            .getBoolean("isFirst", true)) {
                        coinLoginTips.setVisibility(View.VISIBLE);
                        SpfManager.getInstance(this)
                                .putBoolean("isFirst", false);
                        coinTimeView.start();
                    } else {
                        coinLoginTips.setVisibility(View.GONE);
                        coinTimeView.start();
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the visit log begun in showArticle, sending "1" for site 148 or 145 when an
        // article was loaded.
        if (CommonUtils.getInstance().getSiteId() == 148 ||
                CommonUtils.getInstance().getSiteId() == 145) {
            if (newsBean != null) {
                StatisticsMainInit.newsInfoVisit(CommonUtils.getInstance().getUserId(), newsBean.getID(),
                        newsBean.getTitle(), newsBean.getReferName(), "1");
            }
        }
    }

    //登录状态变化的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // Login and logout both lead to the same presenter call with this article's id, so the
        // page data follows the new login state.
        if (message != null) {
            if (message.getLoggedIn()) {
                // 登录
                presenter.praiseArticle(newsId);
            } else {
                // 未登录
                presenter.praiseArticle(newsId);

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share API so share flows launched from here can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands permission results to MPermissionUtils, which invokes the grant or deny listener
        // given when the permission was requested.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //按下后退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: leave web-video fullscreen, leave edit mode, leave player
        // window fullscreen, go back in WebView history, otherwise finish. Only the finish case
        // falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                hideCustomView();
                return true;
            } else if (bottombar.getType() == EditBar.TYPE_EDIT) {
                bottombar.showViewMode(this);
                return true;
            } else if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            } else {
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                    return true;
                } else {
                    this.finish();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose "more" item opens the share board with font and collect tools.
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
        }
        if (item.getItemId() == R.id.more) {
            // The board gets the current isCollected so it can offer collect or uncollect;
            // newsBean must already be loaded.
            MShareBoard board = new MShareBoard(this, newsId, newsBean.getTitle(), newsBean.getLogo(),
                    newsBean.getSummary(), CommonUtils.getInstance().getShareUrl(), 1, true, isCollected);
            //设置字体大小、"收藏"和"取消收藏"
            board.setShareToolListener(new MShareBoard.ShareToolListener() {
                @Override
                public void onTextShare() {
                    // Font levels 0 to 4 map to radio ids lv1 to lv5; any other stored value
                    // preselects lv3.
                    int data = SpfManager.getInstance(NormalNewsActivity.this).getInt("fontSize", 2);
                    int id;
                    switch (data) {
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
                    //进入字体设置
                    new OtherDialog.Builder(NormalNewsActivity.this)
                            .setContentView(R.layout.news_dialog_textsize_choice)
                            .setWidthRatio(0.8f)
                            .setCancelable(true)
                            .setCheckedChangeListener(R.id.dialog_radioGroup, id, checkedId -> OnRadioGroupChange(Arrays.asList(
                                    R.id.textsize_lv1, R.id.textsize_lv2, R.id.textsize_lv3, R.id.textsize_lv4, R.id.textsize_lv5).indexOf(checkedId)))
                            .setCancelOnClick(R.id.dialog_cancel)
                            .show();


                }

                private void OnRadioGroupChange(int size) {
                    // The level is saved before it is applied, so initWebView reads it on the next
                    // article load.
                    SpfManager.getInstance(NormalNewsActivity.this).putInt("fontSize", size);
                    setFontSize(size);
                }

                @Override
                public void onCollect(boolean isCollect) {
                    // 收藏或取消
                    if (isCollect) {
                        // This path calls the presenter directly: it runs without the login check,
                        // the actionEnabled guard or the loading dialog that the bottom bar path
                        // uses.
                        presenter.loadExtend(newsId);
                    } else {
                        presenter.countScan(newsId);
                    }
                }
            });
            board.showPopupWindow();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 视频播放界面
     *
     * @param title
     * @param logo
     */
    private void initVideoPlayer(String title, String logo) {
        videoPlayer.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(NormalNewsActivity.this);
        // Integer arithmetic gives a 16:9 height from the width minus 40. Example: 1080 gives 1040
        // / 16 = 65, then 65 * 9 = 585.
        videoParams.height = (screenWidth - 40) / 16 * 9;
        videoPlayer.setLayoutParams(videoParams);
        //增加封面
        ImageView imageView = new ImageView(this);
        Glide.with(this).load(logo).apply(new RequestOptions().error(R.drawable.cover_video_default)).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setRotateViewAuto(false);
        //设置锁定时全屏还是切全屏
        videoPlayer.setLockLand(true);
        // A null player path is replaced with an empty string.
        videoPlayer.setUp(newsBean.getPlayerpath() == null ? "" : newsBean.getPlayerpath(), true, "");
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fullscreen button opens the player's window fullscreen. The back button
                // first tries to leave that fullscreen and finishes the activity only if it was
                // not in it.
                videoPlayer.startWindowFullscreen(NormalNewsActivity.this, true, true);
            }
        });
        //设置返回键
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GSYVideoManager.backFromWindowFull(NormalNewsActivity.this)) {
                    NormalNewsActivity.this.finish();
                }
            }
        });
    }

    /**
     * Levels 0 to 4 give text zoom 50, 75, 100, 150 and 200 percent; any other value leaves the
     * current zoom.
     */
    private void setFontSize(int textSize) {
        switch (textSize) {
            case 0:
                webview.getSettings().setTextZoom(50);
                break;
            case 1:
                webview.getSettings().setTextZoom(75);
                break;
            case 2:
                webview.getSettings().setTextZoom(100);
                break;
            case 3:
                webview.getSettings().setTextZoom(150);
                break;
            case 4:
                webview.getSettings().setTextZoom(200);
                break;
            default:
                break;
        }
    }

    /**
     * 普通加载点击事件
     */
    private void initListener() {
        // Tapping the coin view opens the "/inter/antic" route.
        coinTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                RouterManager.route("/inter/antic");
            }
        });
        //重新加载
        loadMask.setOnReloadListener(v -> reload(v));
        commentMask.setOnReloadListener(v -> reloadComments(v));
        bottombar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onSendClick() {
                // 发表评论
                if (praiseEnabled) {
                    praiseEnabled = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean state) {
                            if (state) {
                                commentContent = bottombar.getContent();
                                if (StringUtils.isEmpty(commentContent)) {
                                    Toasty.normal(NormalNewsActivity.this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                                    praiseEnabled = true;
                                } else {
                                    String userPhone = CommonUtils.getInstance().getUserPhone();
                                    // The bar is cleared and the keyboard hidden at once, before
                                    // the presenter answers through showScan or showPraiseCount.
                                    presenter.shareArticle(newsBean.getTitle(), newsBean.getCatalogID(), "1", newsBean.getID(),
                                            userPhone, commentContent);
                                    bottombar.clearContent();
                                    hideKeyboard();
                                }
                            } else {
                                Toasty.normal(NormalNewsActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                // Not logged in: the user is sent to login and sending is allowed
                                // again.
                                RouterManager.toLogin(NormalNewsActivity.this, 0);
                                praiseEnabled = true;
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            praiseEnabled = true;
                        }
                    });
                }
            }

            @Override
            public void onShareClick() {
                showShareBoard();
            }

            @Override
            public void onCommentClick() {
                //评论列表
                Bundle bundle = new Bundle();
                bundle.putString("id", newsBean.getID());
                bundle.putString("sectionId", newsBean.getCatalogID());
                bundle.putString("title", newsBean.getTitle());
                RouterManager.route("/news/comment", bundle);
            }

            @Override
            public void onCollectClick(boolean newValue) {
                //收藏
                if (actionEnabled) {
                    actionEnabled = false;
                    loadingDialog.show();
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean state) {
                            if (state) {
                                if (newValue) {
                                    //收藏
                                    presenter.countScan(newsId);
                                } else {
                                    //取消收藏
                                    presenter.loadExtend(newsId);
                                }
                            } else {
                                loadingDialog.dismiss();
                                bottombar.setCollected(false);
                                RouterManager.toLogin(NormalNewsActivity.this, 0);
                                actionEnabled = true;
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            loadingDialog.dismiss();
                            actionEnabled = true;
                        }
                    });
                }
            }

        });

        //设置点击事件
        newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // Opens the item through ItemSkipUtils. With read history enabled, the item's id
                // is stamped with the current time, the map is saved both through saveCache and
                // Hawk, and the row is rebound.
                GlobalNewsBean bean = newsList.get(position);
                ItemSkipUtils.getInstance().itemSkip(bean, NormalNewsActivity.this, itemView);
                if (CommonUtils.getInstance().isReadHistoryEnabled()) {
                    Map<String, String> newsMap;
                    if (Hawk.contains("readHistory")) {
                        newsMap = CommonUtils.getInstance().getReadHistory();
                    } else {
                        newsMap = new HashMap<>();
                    }
                    newsMap.put(bean.getNewsId(), DateUtils.getCurrentTime());
                    //缓存阅读历史记录
                    CommonUtils.getInstance().saveCache("readHistory", newsMap);
                    Hawk.put("readHistory", newsMap);
                    newsAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //分享、点赞、评论列表
        shareCircle.setOnClickListener(view -> shareCircle(view));
        shareQq.setOnClickListener(view -> shareQQ(view));
        shareWechat.setOnClickListener(view -> shareWechat(view));
        praiseLayout.setOnClickListener(view -> praise(view));
        more.setOnClickListener(view -> comment(view));

        loadingDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        // Touch moves restart the coin timer only while the coin flag is "1" and the reward is
        // unused. Besides that, the user must be logged in, or on a first guest visit, or a guest
        // whose timer has not timed out yet.
        loadMask.setTouchEventListener(new MyLoadingLayout.TouchEventListener() {
            @Override
            public void onMove() {
                if (coinFlag.equals("1") && !coinEnjoined) {
                    if (Hawk.contains("login") || loginPending || coinTimerEnabled) {
                        coinTimeView.start();
                    }
                }
            }
        });

        // With the coin flag off, the coin card is hidden and no timeout listener is set.
        if (coinFlag.equals("1")) {
            coinLayout.setVisibility(View.VISIBLE);
            coinTimeView.setOnTimeoutListener(new GoldCoinTimeView.OnTimeoutListener() {
                @Override
                public void timeout() {
                    //倒计时结束后
                    if (Hawk.contains("login")) {
                        String userId = CommonUtils.getInstance().getUserId();
                        presenter.loadComments(userId);
                    } else {
                        if (loginPending) {
                            coinLoginTips.setVisibility(View.GONE);
                            loginPending = false;
                            coinTimerEnabled = false;
                            coinTimeView.stop();
                            coinTimeView.reset();
                        } else {
                            coinTimeView.stop();
                            coinTimerEnabled = false;
                            coinTimeView.reset();
                        }
                    }
                }

                @Override
                public void onFinish() {

                    // onFinish marks the reward as used, which onResume, showCoinInfo and the move
                    // listener all check.
                    coinTimeView.stop();
                    coinEnjoined = true;
                }
            });
        } else {
            coinLayout.setVisibility(View.GONE);
        }
    }

    //webview加载失败后的点击事件
    private void reload(View v) {
        //重新加载
        loadMask.setReloadButtonText("加载中...");
        // The retry label changes to loading text, and the same presenter call as initViews and
        // the login message is made again.
        presenter.praiseArticle(newsId);
    }

    private void reloadComments(View v) {
        // Comment retry uses loadBottomAdv, the same call made after an unaudited comment
        // succeeds.
        presenter.loadBottomAdv(newsId);
    }

    //评论后领取金币
    private void gainCommentCoin() {
        // Requests the comment coin with fixed arguments "gainCoin" and "4"; the result arrives
        // through the presenter's callbacks.
        presenter.commentArticle("gainCoin", "4");
    }

    // 根据链接打开相应板块
    private void openAdv(AdvertiseBean bean) {
        // An empty link routes by link type: "1" live, "2" broke detail, "3" news by content type,
        // "4" activity. Unknown types do nothing, yet the "adv" event is still logged.
        if (StringUtils.isEmpty(bean.getLink())) {
            switch (bean.getLinkType()) {
                case "1"://直播
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("id", bean.getLinkId());
                    RouterManager.route("/live/teletextVideo", bundle1);
                    break;
                case "2"://爆料
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("id", bean.getLinkId());
                    RouterManager.route("/broke/detail", bundle2);
                    break;
                case "3"://新闻，根据链接id和所属类型
                    // Content type picks the news route: "1" this normal-news route, "2" the
                    // picture route with its catalog id, "5" video and "101" catch; any other type
                    // opens nothing.
                    switch (bean.getContentType()) {
                        case "1"://普通
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("id", bean.getLinkId());
                            RouterManager.route("/news/normal", bundle4);
                            break;
                        case "2"://图集
                            Bundle bundle5 = new Bundle();
                            bundle5.putString("id", bean.getLinkId());
                            bundle5.putString("section", bean.getCatalogID());
                            RouterManager.route("/news/picture", bundle5);
                            break;
                        case "5"://视频
                            Bundle bundle6 = new Bundle();
                            bundle6.putString("id", bean.getLinkId());
                            RouterManager.route("/news/video", bundle6);
                            break;
                        case "101":
                            Bundle bundle7 = new Bundle();
                            bundle7.putString("id", bean.getLinkId());
                            RouterManager.route("/news/catch", bundle7);
                            break;
                        default:
                            break;

                    }
                    break;
                case "4"://活动
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("actId", bean.getLinkId());
                    RouterManager.route("/act/newdetail", bundle3);
                    ActionLogUtils.getInstance().logEvent("flowScene", "home", "activityDetail");
                    break;
                default:
                    break;
            }
        } else {
            // A non-empty link always opens the ad detail route with title, id and link, whatever
            // the link type.
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.getTitle());
            bundle.putString("id", bean.getId() + "");
            bundle.putString("url", bean.getLink());
            RouterManager.route("/adv/advDetail", bundle);
        }
        ActionLogUtils.getInstance().logEvent("flowScene", "home", "adv");
    }

    /**
     * Banner page holder: createView makes one stretched ImageView per holder and bindView loads
     * that ad's image into it. An exception thrown during the load is caught and printed.
     */
    public class AdvsImageHolderView implements com.velravex.bannerview.holder.SimpleHolder<AdvertiseBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, AdvertiseBean data) {
            try {
                Glide.with(context.getApplicationContext()).load(data.getImageUrl()).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
