/*
 * Shows a help page in a web view with a loading mask over it. The base activity drives setup
 * through getLayoutId, initViews and configImmersionBar, and initViews is where the web view is
 * configured and loaded. The mask starts in its loading state and switches to success once the
 * page finishes. The back control closes the screen, no presenter is created, and initData does
 * nothing.
 */
package com.elledor.webtv.module_user.problem;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.weavey.loading.lib.LoadingLayout;

@Route(path = "/users/commonProblem")
public class ProblemActivity extends BaseActivity {
    @BindView(R2.id.webview)
    public WebView webView;
    @BindView(R2.id.load_mask)
    public LoadingLayout load_mask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_problem;
    }

    @Override
    public void initViews() {
        initWebView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    /**
     * Runs from initViews, so the bound views already exist. The mask is set to loading before the
     * URL is requested, so nothing blank shows while the page fetches.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        load_mask.setStatus(LoadingLayout.Loading);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置javaScript可以使用
        webSettings.setDefaultTextEncodingName("utf-8");//设置默认编码为utf-8
        webSettings.setDomStorageEnabled(true);//设置支持H5 DOM storage
        // With false, images are fetched along with the page instead of being held back.
        webSettings.setBlockNetworkImage(false);//设置是否加载图片-false为加载
        webSettings.setUseWideViewPort(false);//不使用webview推荐的宽视口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//禁用页面强制排版，按照结构化排版方式，可以根据内容自适应屏幕 即根据HTML的元素自适应
        webSettings.setSupportZoom(false);//设置webview是否支持缩放功能
        webSettings.setBuiltInZoomControls(false);//能否屏幕缩放，当值为false时，表示不能屏幕缩放。
        webView.loadUrl("http://wxshare.example/introduceIndex/indexIn.html");
        // The client is attached after loadUrl. onPageFinished is the one callback overridden
        // here, and it is the only place in this class where the mask leaves its loading state.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                load_mask.setStatus(LoadingLayout.Success);
            }
        });

        // This is an inherited helper, called last, after all settings and the client are in
        // place.
        removeWebViewJsInterfaces(webView);
    }
}
