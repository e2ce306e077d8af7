/*
 * Shows a fixed help page in a WebView under a loading overlay, as the screen reached through the
 * router path "/users/teachActivity". The base class takes the layout from getLayoutId and calls
 * initViews, which configures the WebView and starts the load. The overlay switches from Loading
 * to Success when the page reports it has finished, and the back view closes the activity.
 */
package com.elledor.webtv.module_user.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.weavey.loading.lib.LoadingLayout;

@Route(path = "/users/teachActivity")
public class TeachActivity extends BaseActivity {
    @BindView(R2.id.load_mask)
    public LoadingLayout load_mask;
    @BindView(R2.id.webview)
    public WebView webview;

    /**
     * Must run after view binding, since it uses both load_mask and webview; the overlay is set to
     * Loading first so it covers the page until onPageFinished.
     */
    private void initWebView() {
        //显示加载框
        load_mask.setStatus(LoadingLayout.Loading);
        //配置项
        WebSettings webSettings = webview.getSettings();
        // Scripts are off and text defaults to UTF-8, and zoom is disabled for both gestures and
        // built-in controls. SINGLE_COLUMN lays the content out in one column.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This is the only place the overlay leaves the Loading state.
                load_mask.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        //加载网页
        webview.loadUrl("http://share.example/inviteStep/indexStep.html");
        removeWebViewJsInterfaces(webview);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_teach;
    }

    @Override
    public void initViews() {
        initWebView();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {

    }

    /**
     * This screen has no presenter and returns null to the base class.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * Bound to the back view; closing the activity is its only action.
     */
    @OnClick(R2.id.back)
    public void onClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
