/*
 * Shows one news article: initViews creates the presenter, which initData needs, and initData uses
 * newsId to ask the presenter for the article. The presenter answers through showNews, showError,
 * showFailure or showEmpty, which drive the LoadingLayout mask. showNews fills the header text
 * views, strips an embedded player block, resizes images with Jsoup and loads the HTML into the
 * WebView. onPageFinished then marks the mask as loaded and enables sharing, which also needs
 * storage permission and a loaded newsBean.
 */
package com.elledor.webtv.module_news.news.goodlife.detail;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import android.widget.Toast;

@Route(path = "/news/goodLifeDetail")
public class GoodLifeDetailActivity extends BaseActivity implements GoodLifeDetailContract.GoodLifeDetailView {
    /**
     * Set from the "newsId" intent extra by the injector before initData reads it; null when the
     * extra is absent, and passed unchanged to both presenter loads, retry and the share board.
     */
    @Autowired(name = "newsId")
    public String newsId;

    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.share_btn)
    public ImageView shareBtn;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.detail_title)
    public TextView detailTitle;
    @BindView(R2.id.publishdate)
    public TextView publishdate;
    @BindView(R2.id.publishhouse)
    public TextView publishhouse;
    @BindView(R2.id.author)
    public TextView author;
    @BindView(R2.id.info_layout)
    public RelativeLayout infoLayout;
    @BindView(R2.id.summary)
    public TextView summary;
    @BindView(R2.id.webview)
    public WebView webview;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.scan)
    public TextView scan;


    /**
     * Built directly in initViews rather than through createPresenter, which returns null.
     */
    private GoodLifeDetailPresenter presenter;
    /**
     * Stays null until showNews runs; the share handler checks it before building the share board.
     */
    private NormalNewsBean newsBean;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_goodlife_detail;
    }

    @Override
    public void initViews() {
        presenter = new GoodLifeDetailPresenter(this);
        initView();

    }

    private void initView() {
        // Starts in the loading state with sharing disabled; onPageFinished reverses both once the
        // article HTML has rendered.
        loadMask.setStatus(LoadingLayout.Loading);
        shareBtn.setEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置水波纹背景
            shareBtn.setBackgroundResource(R.drawable.news_center_item_ripple);
            back.setBackgroundResource(R.drawable.news_center_item_ripple);
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * Runs on every loadHtml call: JavaScript stays off, and the single-column layout without a
     * wide viewport reflows the text to the screen width.
     */
    private void initWebSettings() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);//根据=网页宽度来显示图片
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * 调整图片尺寸
     */
    private String fitImagesInHtml(String html) {

        // Jsoup wraps the input in a full document, so the returned string always has html, head
        // and body elements.
        Element document = Jsoup.parse(html);

        Iterator<Element> iterator = document.getElementsByTag("img").iterator();
        while (iterator.hasNext()) {
            // Overwrites any existing size, so an img with width 800 becomes width="100%"
            // height="auto" and scales with the WebView width.
            iterator.next().attr("width", "100%").attr("height", "auto");
        }

        return document.toString();
    }

    /**
     * 加载html页面
     *
     * @param html
     */
    private void loadHtml(String html) {
        initWebSettings();
        // The client is set before loading so that its onPageFinished sees this load and can end
        // the loading state.
        webview.setWebViewClient(new MyWebViewClient());
        webview.loadDataWithBaseURL(null, fitImagesInHtml(html), "text/html", "utf-8", null);
    }

    @Override
    public void showError(String msg) {
        // Error state; its reload button calls onRetryClick, which resets this text to a loading
        // message.
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNews(NormalNewsBean newsBean) {
        this.newsBean = newsBean;
        detailTitle.setText(this.newsBean.getTitle());
        if (StringUtils.isNotEmpty(this.newsBean.getPublishDate())) {
            publishdate.setVisibility(View.VISIBLE);
            publishdate.setText(DateUtils.formatDate(this.newsBean.getPublishDate()));
        } else {
            publishdate.setVisibility(View.GONE);
        }

        scan.setText(this.newsBean.getHitCount());
        if (StringUtils.isNotEmpty(this.newsBean.getSummary())) {
            summary.setVisibility(View.VISIBLE);
            summary.setText(this.newsBean.getSummary());
        } else {
            summary.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(this.newsBean.getReferName())) {
            publishhouse.setVisibility(View.VISIBLE);
            publishhouse.setText(this.newsBean.getReferName());
        } else {
            publishhouse.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(this.newsBean.getWriter())) {
            author.setVisibility(View.VISIBLE);
            author.setText(this.newsBean.getWriter());
        } else {
            author.setVisibility(View.GONE);
        }
        //加载新闻详情
        String htmlContent = "<html><head></head><body>" +this.newsBean.getContent() + "</body></html>";
        //去掉PlayCode节点
        if (htmlContent.indexOf("<!--PLAYERCODESTART-->") != -1
                && htmlContent.indexOf("<!--PLAYERCODEEND-->") > htmlContent.indexOf("<!--PLAYERCODESTART-->")) {
            // Cuts from the start marker through the end marker; the +20 is the length of
            // "<!--PLAYERCODEEND-->", so the end marker is removed too. The cut only happens
            // when the end marker follows the start marker.
            String playCode = htmlContent.substring(htmlContent.indexOf("<!--PLAYERCODESTART-->"), htmlContent.indexOf("<!--PLAYERCODEEND-->") + 20);
            // replace drops every copy of the cut text, but the cut spans only from the first
            // start marker to the first end marker;
            // "a<!--PLAYERCODESTART-->x<!--PLAYERCODEEND-->b" becomes "ab".
            htmlContent = htmlContent.replace(playCode, "");
        }
        loadHtml(htmlContent);

    }

    @Override
    public void showFailure(String msg) {
        // No-network state, with the same retry button as the error and empty states.
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String msg) {
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }


    @Override
    public void initData() {
        initListeners();
        presenter.loadDetail(newsId);
        presenter.loadNews(newsId);
    }

    /**
     * 初始化点击事件
     */
    private void initListeners() {
        shareBtn.setOnClickListener(this::onShareClick);
        back.setOnClickListener(this::onBackClick);
        loadMask.setOnReloadListener(this::onRetryClick);
    }

    private void onShareClick(View v) {
        // Request code 1; onRequestPermissionsResult forwards the result to MPermissionUtils,
        // which calls one of the two listener methods below.
        MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{
                        Manifest.permission.
                                WRITE_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Sharing stays disabled until a page has finished loading, and the toast
                        // covers the case where no bean has arrived yet.
                        if (newsBean != null) {
                            new MShareBoard(GoodLifeDetailActivity.this, newsId,
                                    newsBean.getTitle(), newsBean.getLogo(),
                                    newsBean.getSummary(), 5, true).show();
                        } else {
                            Toasty.normal(GoodLifeDetailActivity.this, "请等待信息加载...", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedDialog(GoodLifeDetailActivity.this);
                    }
                });
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onRetryClick(View v) {
        // The text goes back to the retry prompt in onPageFinished or in any of the three failure
        // states.
        loadMask.setReloadButtonText("加载中...");
        presenter.loadNews(newsId);
    }

    /**
     * Web links tapped in the article open in an external viewer through ACTION_VIEW; returning
     * true keeps the WebView on the article, and other schemes get the default handling.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //本地webView加载数据
            loadMask.setStatus(LoadingLayout.Success);
            loadMask.setReloadButtonText("点击重试~~");
            shareBtn.setEnabled(true);

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so that a share started from MShareBoard can
        // finish its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null once the view binder's unbind has run; child views are removed before
        // destroy.
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and closes the screen only when there is
        // nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (webview != null) {
                // On API 23 and later the page is reloaded each time the screen pauses.
                webview.reload();
            }

        }
        // Closes the analytics page span that onResume opens under the same page name.
        MobclickAgent.onPageEnd("新趣汇详情");
        MobclickAgent.onPause(this);
        ActionLogUtils.getInstance().logPageVisit(this, "goodLifeDetail");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("新趣汇详情");
        MobclickAgent.onResume(this);
        // Starts the visit that onPause logs under the same "goodLifeDetail" key.
        ActionLogUtils.getInstance().onPageStart(this, "goodLifeDetail");

    }

}
