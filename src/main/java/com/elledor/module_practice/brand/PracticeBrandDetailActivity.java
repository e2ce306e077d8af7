/*
 * Shows one brand's HTML detail, passed as the "detail" intent extra, in a WebView under the
 * "title" extra. The HTML is reworked with Jsoup before loading, a JavaScript bridge named
 * "imagelistener" receives image taps, and the inner WebViewClient sends http and https links to
 * an external viewer. Network images are blocked while a page loads and unblocked on finish unless
 * the device is off Wi-Fi with the "noPicture" preference set.
 */
package com.elledor.module_practice.brand;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.MJavascriptInterface;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.view.MyWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@Route(path = "/practice/practice_brand_detail")
public class PracticeBrandDetailActivity extends BaseActivity {
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.web_layout)
    public MyWebView webview;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_brand_detail;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        Intent intent = this.getIntent();
        // Both extras come from PracticeBrandListActivity's item click, which puts the brand name
        // and its info into the bundle.
        String title = intent.getStringExtra("title");
        String detail = intent.getStringExtra("detail");
        this.title.setText(title);
        loadDetail(detail);
    }

    @Override
    public void configImmersionBar(ImmersionBar bar) {
        initImmersionBar();
    }

    @Override
    public void initData() {

    }


    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * The settings are applied even when detail is empty or null, but then nothing is loaded and
     * neither the bridge nor the client is attached.
     */
    private void loadDetail(String detail) {
        configureWebView();
        if (StringUtils.isNotEmpty(detail)) {
            detail = formatHtml(detail);
            webview.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
            // Image URLs are taken from the already formatted HTML and given to the bridge, whose
            // name has to match window.imagelistener in the injected script.
            webview.addJavascriptInterface(new MJavascriptInterface(this, StringUtils.getImageUrls(detail)), "imagelistener");
            webview.setWebViewClient(new MyWebViewClient());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() { // 配置WebView
        webview.getSettings().setJavaScriptEnabled(true);
        // 默认编码
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        // 适应屏幕
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setLoadWithOverviewMode(true);
        // 优先加载可视页面
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 适应内容大小
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Starts with network images blocked; onPageFinished decides whether to lift the block.
        webview.getSettings().setBlockNetworkImage(true); // 开启先加载文本，网络再加载图片
    }

    /**
     * Caps every img at the page width with auto height by overwriting its style attribute, which
     * drops any inline style it had, and deletes every div with class titleDivs. For example, <img
     * src="a.png" style="width:800px"> becomes <img src="a.png"
     * style="max-width:100%;height:auto;">.
     */
    private String formatHtml(String data) {
        Element doc = Jsoup.parse(data);
        Elements imgs = doc.getElementsByTag("img");
        for (Element img : imgs) {
            img.attr("style", "max-width:100%;height:auto;");
        }
        doc.select("div.titleDivs").remove();
        String sbuffer = doc.toString();
        return sbuffer;
    }

    public class MyWebViewClient extends WebViewClient {
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        private void addImageClickListener(WebView webView) {
            // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
            webView.loadUrl("javascript:(function(){" +
                    "  var objs = document.getElementsByTagName(\"img\"); " +
                    "  for(var i=0;i<objs.length;i++){ " +
                    "    objs[i].onclick=function(){ " +
                    "         window.imagelistener.openImage(this.src); " +
                    "      }" +
                    "  }" +
                    "})()");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("http:") || url.startsWith("https:")) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Re-blocks images at each page start so they wait for the network check in
            // onPageFinished.
            webview.getSettings().setBlockNetworkImage(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // On Wi-Fi images load; otherwise they load unless the "noPicture" preference is true,
            // which defaults to false when unset.
            if (NetUtil.isWifi(PracticeBrandDetailActivity.this)) {
                webview.getSettings().setBlockNetworkImage(false);
            } else {
                if (SpfManager.getInstance(PracticeBrandDetailActivity.this).getBoolean("noPicture", false)) {
                    webview.getSettings().setBlockNetworkImage(true);
                } else {
                    webview.getSettings().setBlockNetworkImage(false);
                }
            }
            // Measures the WebView with no size constraint on either axis so it reports the height
            // its content needs.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            webview.measure(w, h);
            // Runs after loading finishes so the script finds the img elements already in the
            // page.
            addImageClickListener(view);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs this visit under "practiceBrandDetail", the same page name onResume uses.
        ActionLogUtils.getInstance().logPageVisit(this, "practiceBrandDetail");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceBrandDetail");
    }
}
