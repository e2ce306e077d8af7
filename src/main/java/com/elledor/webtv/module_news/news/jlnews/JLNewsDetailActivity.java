/*
 * Shows one news item fetched by id through JLNewsPresenter, picking one of three layouts from the
 * item's news type: inline HTML in the bound webview, an external link hosted by AgentWeb in
 * webLayout, or a video player above inline HTML. The calls run in this order: initViews creates
 * the presenter and starts the load, initData wires the buttons, and the presenter answers with
 * showDetail or showError. newsDetail, stored in showDetail, is shared by the share handlers and
 * the options menu, and the share buttons expect it to be set already. A stored "fontSize" level
 * from 0 to 4 drives text zoom for both web views and the size dialog.
 */
package com.elledor.webtv.module_news.news.jlnews;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.WebDefaultSettingsManager;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.JLNewDetailBean;
import com.elledor.webtv.commonlib.utils.MJavascriptInterface;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.share.ShareUtils;
import com.elledor.webtv.commonlib.utils.view.MyWebView;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@Route(path = "/news/jlNews")
public class JLNewsDetailActivity extends BaseActivity implements JLNewsContract.JLNewsView {
    @BindView(3087)
    public LoadingLayout loadMask;
    @BindView(3429)
    public TextView mTitle;
    @BindView(3162)
    public TextView originWriter;
    @BindView(3227)
    public TextView publishDate;
    @BindView(3283)
    public TextView scan;
    @BindView(3317)
    public TextView shareCircle;
    @BindView(3322)
    public TextView shareQq;
    @BindView(3325)
    public TextView shareWechat;
    @BindView(3374)
    public TextView summary;
    @BindView(3440)
    public Toolbar toolbarLayout;
    @BindView(3441)
    public TextView toolbarTitle;
    @BindView(3517)
    public QYVideoPlayer videoPlayer;
    @BindView(3534)
    public LinearLayout webLayout;
    @BindView(3535)
    public MyWebView webview;
    /**
     * Filled before use by the generated ARouter injector from the launching intent's "id" extra.
     * It keys both the detail request and every share call.
     */
    @Autowired(name = "id")
    public String newsId;
    /**
     * Only assigned for "JLOutNews" items and null otherwise, which is why the back handling
     * checks it before use.
     */
    private WebView agentWebView;
    /**
     * Counts reloads of the external page. It is never reset, so only the first page finish in
     * this activity's life triggers the extra reload.
     */
    private int reloadCount = 0;
    /**
     * Null until showDetail runs. The "more" menu and the share buttons check for null.
     */
    private JLNewDetailBean newsDetail;
    private JLNewsPresenter presenter;

    /**
     * Requests WRITE_EXTERNAL_STORAGE with request code 1. Only when it is granted does it share
     * the item's id, brief, title and index picture with the "QQ" tag. A denial only shows the
     * denied dialog.
     */
    private void shareToQq(View view) {
        MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                ShareUtils.getInstance().shareNewsWithTag("QQ", JLNewsDetailActivity.this.newsId, 23, JLNewsDetailActivity.this.newsDetail.getBrief(), JLNewsDetailActivity.this.newsDetail.getTitle(), JLNewsDetailActivity.this.newsDetail.getIndex_pic(), JLNewsDetailActivity.this);
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showPermissionDeniedDialog(JLNewsDetailActivity.this);
            }
        });
    }

    /**
     * Same permission flow as shareToQq, but with the "WeiXin" tag.
     */
    private void shareToWechat(View view) {
        MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                ShareUtils.getInstance().shareNewsWithTag("WeiXin", JLNewsDetailActivity.this.newsId, 23, JLNewsDetailActivity.this.newsDetail.getBrief(), JLNewsDetailActivity.this.newsDetail.getTitle(), JLNewsDetailActivity.this.newsDetail.getIndex_pic(), JLNewsDetailActivity.this);
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showPermissionDeniedDialog(JLNewsDetailActivity.this);
            }
        });
    }

    /**
     * Maps a stored level to a zoom percentage: 0→50, 1→75, 2→100 (the default), 3→150 and 4→200.
     * Any other value leaves the zoom unchanged. It always writes to the bound webview's settings,
     * including when CustomSettings calls it.
     */
    private void applyTextSize(int level) {
        switch(level) {
            case 0:
                this.webview.getSettings().setTextZoom(50);
                break;
            case 1:
                this.webview.getSettings().setTextZoom(75);
                break;
            case 2:
                this.webview.getSettings().setTextZoom(100);
                break;
            case 3:
                this.webview.getSettings().setTextZoom(150);
                break;
            case 4:
                this.webview.getSettings().setTextZoom(200);
        }

        if (this.agentWebView != null) {
            this.agentWebView.getSettings().setTextZoom(this.webview.getSettings().getTextZoom());
        }

    }

    /**
     * Each share button goes through its own permission-gated method, and retryLoad is registered
     * on loadMask.
     */
    private void bindListeners() {
        this.loadMask.setOnReloadListener((view) -> {
            this.retryLoad(view);
        });
        this.shareCircle.setOnClickListener((view) -> {
            if (this.newsDetail != null) {
                this.shareToCircle(view);
            }
        });
        this.shareQq.setOnClickListener((view) -> {
            if (this.newsDetail != null) {
                this.shareToQq(view);
            }
        });
        this.shareWechat.setOnClickListener((view) -> {
            if (this.newsDetail != null) {
                this.shareToWechat(view);
            }
        });
    }

    /**
     * Settings are applied before loading so that JavaScript, encoding, zoom and image blocking
     * are in place for the first render. Empty content goes to showError instead.
     */
    private void loadContent(String content) {
        this.initWebSettings();
        if (StringUtils.isNotEmpty(content)) {
            String html = this.formatHtmlContent(content);
            this.webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            // The image URLs taken from the already-formatted HTML are exposed under the name
            // "imagelistener". The script injected by addImageClickListener calls that name as
            // window.imagelistener.openImage.
            this.webview.addJavascriptInterface(new MJavascriptInterface(this, StringUtils.getImageUrls(html)), "imagelistener");
            // This client unblocks images and attaches the click hook once the page finishes
            // loading.
            this.webview.setWebViewClient(new MyWebViewClient());
            this.removeWebViewJsInterfaces(this.webview);
        } else {
            this.showError();
        }

    }

    // Fits images to the screen width and drops the embedded title block.
    private String formatHtmlContent(String content) {
        // Jsoup parses the fragment into a full document, so the returned string includes html,
        // head and body wrappers.
        Element document = Jsoup.parse(content);
        Iterator<Element> iterator = document.getElementsByTag("img").iterator();

        while(iterator.hasNext()) {
            Element image = iterator.next();
            // Setting the attribute replaces any style the image already had. Capping the width at
            // the container width with automatic height keeps the aspect ratio.
            image.attr("style", "max-width:100%;height:auto;");
        }

        // Removes every div with class "titleDivs". For common and video items the title is shown
        // in mTitle instead.
        Elements titleDivs = document.select("div.titleDivs");
        titleDivs.remove();
        document.toString();
        return document.toString();
    }

    /**
     * The result comes back asynchronously through showDetail or showError.
     */
    private void loadNewsData() {
        this.loadMask.setStatus(LoadingLayout.Loading);
        this.presenter.loadDetail(this.newsId);
    }

    /**
     * Wide viewport is turned off, overview mode and single-column layout are turned on, and the
     * webview's text encoding is set to UTF-8.
     */
    private void initWebSettings() {
        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.getSettings().setDefaultTextEncodingName("utf-8");
        this.webview.getSettings().setUseWideViewPort(false);
        this.webview.getSettings().setLoadWithOverviewMode(true);
        this.webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A missing preference falls back to level 2, which is 100% zoom.
        int fontSize = SpfManager.getInstance(this).getInt("fontSize", 2);
        this.applyTextSize(fontSize);
        // Network images stay blocked until MyWebViewClient.onPageFinished decides, from Wi‑Fi and
        // the "noPicture" preference, whether to load them.
        this.webview.getSettings().setBlockNetworkImage(true);
    }

    /**
     * Calls the presenter directly rather than going through loadNewsData, so loadMask status 4 is
     * not set again here.
     */
    private void retryLoad(View view) {
        this.loadMask.setReloadButtonText("加载中...");
        this.presenter.loadDetail(this.newsId);
    }

    private void shareToCircle(View view) {
        MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                ShareUtils.getInstance().shareNewsWithTag("Circle", JLNewsDetailActivity.this.newsId, 23, JLNewsDetailActivity.this.newsDetail.getBrief(), JLNewsDetailActivity.this.newsDetail.getTitle(), JLNewsDetailActivity.this.newsDetail.getIndex_pic(), JLNewsDetailActivity.this);
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showPermissionDeniedDialog(JLNewsDetailActivity.this);
            }
        });
    }

    /**
     * Reached from the presenter and from loadContent when there is no content.
     */
    @Override
    public void showError() {
        this.loadMask.setStatus(LoadingLayout.Error);
        this.loadMask.setReloadButtonText("点击重试~");
        this.loadMask.setErrorText("获取详情失败！");
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_jl_news;
    }

    @Override
    public void initViews() {
        // The presenter must exist before loadNewsData, which uses it straight away.
        this.presenter = new JLNewsPresenter(this);
        this.loadNewsData();
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        // The bar passed in is ignored, and the inherited initImmersionBar is called instead.
        this.initImmersionBar();
    }

    @Override
    public void initData() {
        this.bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share SDK so it can finish the share flows it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installing the toolbar as the action bar is what puts the inflated menu and the home
        // item handled in onOptionsItemSelected on it.
        this.setSupportActionBar(this.toolbarLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.news_detail_mores, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player resources when the activity is destroyed; the null check guards a
        // player that is not bound.
        if (this.videoPlayer != null) {
            this.videoPlayer.release();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. The order is: leave full-screen video first, then step back
        // in the inline webview's history, then in the external page's history, and finish only
        // when none of these can go back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }

            if (this.webview != null && this.webview.canGoBack()) {
                this.webview.goBack();
            } else if (this.agentWebView != null && this.agentWebView.canGoBack()) {
                this.agentWebView.goBack();
            } else {
                this.finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow follows the same order as the back key, but always reports the item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }

            if (this.webview != null && this.webview.canGoBack()) {
                this.webview.goBack();
            } else if (this.agentWebView != null && this.agentWebView.canGoBack()) {
                this.agentWebView.goBack();
            } else {
                this.finish();
            }

            return true;
        } else {
            // The share board opens only after a detail has loaded. It receives the item's id,
            // title, picture and brief, the site name, type 23 and two false flags.
            if (item.getItemId() == R.id.more && this.newsDetail != null) {
                MShareBoard shareBoard = new MShareBoard(this, this.newsId, this.newsDetail.getTitle(), this.newsDetail.getIndex_pic(), this.newsDetail.getBrief(), CommonUtils.getInstance().getSiteName(), 23, false, false);
                shareBoard.setShareToolListener(new MShareBoard.ShareToolListener() {
                    @Override
                    public void onCollect(boolean collected) {
                    }

                    @Override
                    public void onTextShare() {
                        // Maps the stored level to the radio button to pre-check, for example 4 →
                        // textsize_lv5. Out-of-range values check textsize_lv3, which matches the
                        // 100% default.
                        int fontSize = SpfManager.getInstance(JLNewsDetailActivity.this).getInt("fontSize", 2);
                        int checkedId;
                        switch(fontSize) {
                            case 0:
                                checkedId = R.id.textsize_lv1;
                                break;
                            case 1:
                                checkedId = R.id.textsize_lv2;
                                break;
                            case 2:
                                checkedId = R.id.textsize_lv3;
                                break;
                            case 3:
                                checkedId = R.id.textsize_lv4;
                                break;
                            case 4:
                                checkedId = R.id.textsize_lv5;
                                break;
                            default:
                                checkedId = R.id.textsize_lv3;
                        }

                        (new OtherDialog.Builder(JLNewsDetailActivity.this)).setContentView(R.layout.news_dialog_textsize_choice).setWidthRatio(0.8F).setCanceledOnTouchOutside(true).setCheckedChangeListener(R.id.dialog_radioGroup, checkedId, (level) -> {
                            this.saveFontSize(level);
                        }).setCancelOnClick(R.id.dialog_cancel).show();
                    }

                    // Persists the chosen level first and then applies it at once. initWebSettings
                    // and CustomSettings read the same key on later loads.
                    private void saveFontSize(int level) {
                        SpfManager.getInstance(JLNewsDetailActivity.this).putInt("fontSize", level);
                        JLNewsDetailActivity.this.applyTextSize(level);
                    }
                });
                shareBoard.show();
            }

            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.videoPlayer != null) {
            // Pauses playback together with the activity; onResume resumes it.
            this.videoPlayer.onVideoPause();
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.videoPlayer != null) {
            this.videoPlayer.onVideoResume();
        }

    }

    /**
     * Called by the presenter on success. The shared fields after the switch (brief, column name,
     * date and click count) are filled for every type, including unknown types that match no case.
     */
    @Override
    public void showDetail(final JLNewDetailBean detail) {
        this.loadMask.setStatus(LoadingLayout.Success);
        this.loadMask.setReloadButtonText("点击重试~");
        // Stored before the switch because the video branch and all later lines read
        // this.newsDetail.
        this.newsDetail = detail;
        String newsType = detail.getNewsType();

        switch(newsType) {
            // The title goes in mTitle and the body in the inline webview. Empty content leaves
            // the webview blank without calling showError.
            case "JLCommonNews":
                this.videoPlayer.setVisibility(View.GONE);
                this.mTitle.setVisibility(View.VISIBLE);
                this.mTitle.setText(detail.getTitle());
                this.webview.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(detail.getContent())) {
                    this.loadContent(detail.getContent());
                }
                break;
            case "JLOutNews":
                // The external page hides both inline views, shows the title in the toolbar and is
                // hosted inside webLayout.
                this.mTitle.setVisibility(View.GONE);
                this.videoPlayer.setVisibility(View.GONE);
                this.toolbarTitle.setText(detail.getTitle());
                this.webview.setVisibility(View.GONE);
                WebViewClient outLinkClient = new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        JLNewsDetailActivity.this.loadMask.setStatus(LoadingLayout.Success);
                        // Reload the page once after the first load finishes.
                        if (JLNewsDetailActivity.this.reloadCount == 0) {
                            JLNewsDetailActivity.this.reloadCount++;
                            JLNewsDetailActivity.this.agentWebView.reload();
                        }

                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Non-http(s) schemes are handed to the system as a VIEW intent, and a
                        // failure to start one is silently ignored. Returning true stops the web
                        // view from trying to load them, while http(s) URLs return false and load
                        // in place.
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            try {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                JLNewsDetailActivity.this.startActivity(intent);
                            } catch (Exception e) {
                            }

                            return true;
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Cancelling means a page with a certificate error is not shown.
                        handler.cancel();
                    }
                };
                // The builder receives webLayout with match-parent (-1) params, CustomSettings,
                // outLinkClient, an empty title callback and the item's outlink. The WebView it
                // yields is kept for the reload and for back navigation.
                this.agentWebView = AgentWeb.with(this).setAgentWebParent(this.webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator().defaultProgressBarColor().setWebSettings(new CustomSettings()).setWebViewClient(outLinkClient).setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                    }
                }).createAgentWeb().ready().go(detail.getOutlink()).getWebCreator().get();
                break;
            case "JLVideoNews":
                this.videoPlayer.setVisibility(View.VISIBLE);
                this.webview.setVisibility(View.VISIBLE);
                ImageView thumbView = new ImageView(this);
                // The thumbnail comes from the index picture, with cover_video_default passed in
                // the request options.
                Glide.with(this).load(detail.getIndex_pic()).apply(new RequestOptions().error(R.drawable.cover_video_default)).into(thumbView);
                this.videoPlayer.setThumbImageView(thumbView);
                this.videoPlayer.setRotateViewAuto(false);
                this.videoPlayer.setLockLand(true);
                QYVideoPlayer player = this.videoPlayer;
                String videoUrl;
                // A null URL becomes an empty string, so setUp never receives null.
                if (this.newsDetail.getUrl() == null) {
                    videoUrl = "";
                } else {
                    videoUrl = this.newsDetail.getUrl();
                }

                player.setUp(videoUrl, true, "");
                this.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JLNewsDetailActivity.this.videoPlayer.startWindowFullscreen(JLNewsDetailActivity.this, true, true);
                    }
                });
                this.videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the player is in full screen, the back button only leaves full
                        // screen. Otherwise it closes the activity.
                        if (!GSYVideoManager.backFromWindowFull(JLNewsDetailActivity.this)) {
                            JLNewsDetailActivity.this.finish();
                        }

                    }
                });
                this.mTitle.setVisibility(View.VISIBLE);
                this.mTitle.setText(detail.getTitle());
                if (StringUtils.isNotEmpty(detail.getContent())) {
                    this.loadContent(detail.getContent());
                }
        }

        // The summary view is hidden (8 is GONE) when the brief is empty and shown (0 is VISIBLE)
        // otherwise.
        if (StringUtils.isNotEmpty(this.newsDetail.getBrief())) {
            this.summary.setVisibility(View.VISIBLE);
            this.summary.setText(this.newsDetail.getBrief());
        } else {
            this.summary.setVisibility(View.GONE);
        }

        this.originWriter.setText(this.newsDetail.getColumn_name());
        this.publishDate.setText(DateUtils.formatDate(this.newsDetail.getCreated_at()));

        // The click count is only shown once it reaches the configured threshold; 0 hides it.
        try {
            // Example: a limit of "100" with 250 clicks shows the formatted count, while 99 clicks
            // hides it. A limit that cannot be parsed throws and lands in the catch, which also
            // hides it.
            int threshold = Integer.parseInt(CommonUtils.getInstance().getScanLimit());
            if (threshold == 0) {
                this.scan.setVisibility(View.GONE);
            } else if (this.newsDetail.getClicks() >= threshold) {
                String clicks = "" + this.newsDetail.getClicks();
                this.scan.setText(StringUtils.formatCount(clicks));
                this.scan.setVisibility(View.VISIBLE);
            } else {
                this.scan.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            this.scan.setVisibility(View.GONE);
        }

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * Used only by the inline webview, through loadContent.
     */
    public class MyWebViewClient extends WebViewClient {
        public MyWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Images always load on Wi‑Fi. Off Wi‑Fi they stay blocked only when the "noPicture"
            // preference is true, and it defaults to false.
            if (NetUtil.isWifi(JLNewsDetailActivity.this)) {
                JLNewsDetailActivity.this.webview.getSettings().setBlockNetworkImage(false);
            } else if (SpfManager.getInstance(JLNewsDetailActivity.this).getBoolean("noPicture", false)) {
                JLNewsDetailActivity.this.webview.getSettings().setBlockNetworkImage(true);
            } else {
                JLNewsDetailActivity.this.webview.getSettings().setBlockNetworkImage(false);
            }

            // Measures the webview again with zero-size UNSPECIFIED specs once the content has
            // arrived.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            JLNewsDetailActivity.this.webview.measure(widthSpec, heightSpec);
            // Runs after loading so that the img elements already exist when the handlers are
            // attached.
            this.addImageClickListener(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Images are blocked again at the start of every page, so onPageFinished re-applies
            // the network preference each time.
            JLNewsDetailActivity.this.webview.getSettings().setBlockNetworkImage(true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Non-http(s) URLs are consumed and go nowhere. For http(s) URLs it starts a VIEW
            // intent and returns true, so the web view stays on the article. A failed
            // startActivity is only logged.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                return true;
            } else {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    JLNewsDetailActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        }

        // Makes every image in the page open through the "imagelistener" JS interface.
        @JavascriptInterface
        public void addImageClickListener(WebView view) {
            // Runs through a javascript: URL, so only images present when the page finished get
            // the handler.
            view.loadUrl("javascript:(function(){  var objs = document.getElementsByTagName(\"img\");   for(var i=0;i<objs.length;i++){     objs[i].onclick=function(){          window.imagelistener.openImage(this.src);       }  }})()");
        }
    }

    public class CustomSettings extends WebDefaultSettingsManager {
        private CustomSettings() {
        }

        /**
         * Called by AgentWeb on the external-page view. It first applies the library defaults from
         * super and then overrides them below.
         */
        @Override
        public com.just.library.WebSettings toSetting(WebView view) {
            super.toSetting(view);
            // The geolocation database lives in a "baidudata" folder at the external storage root,
            // which is created if it is missing.
            String databasePath = Environment.getExternalStorageDirectory().getPath() + "/" + "baidudata";
            File databaseDir = new File(databasePath);
            if (!databaseDir.exists()) {
                databaseDir.mkdirs();
            }

            this.getWebSettings().setGeolocationDatabasePath(databasePath);
            // Turns on DOM storage, images and zoom controls, and keeps all file-URL access off.
            this.getWebSettings().setDomStorageEnabled(true);
            this.getWebSettings().setBlockNetworkImage(false);
            this.getWebSettings().setAllowFileAccess(false);
            this.getWebSettings().setAllowFileAccessFromFileURLs(false);
            this.getWebSettings().setAllowUniversalAccessFromFileURLs(false);
            this.getWebSettings().setUseWideViewPort(true);
            this.getWebSettings().setSupportZoom(true);
            this.getWebSettings().setBuiltInZoomControls(true);
            int fontSize = SpfManager.getInstance(JLNewsDetailActivity.this).getInt("fontSize", 2);
            // Applies the stored level through applyTextSize.
            JLNewsDetailActivity.this.applyTextSize(fontSize);
            this.getWebSettings().setTextZoom(JLNewsDetailActivity.this.webview.getSettings().getTextZoom());
            return this;
        }
    }
}
