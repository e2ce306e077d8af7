/*
 * Shows the usage-terms page in a WebView, reached through the router path /users/clause. All
 * setup happens in initViews: the WebView is configured, given its page and paired with a back
 * control that closes the screen. There is no presenter, so the page content comes only from the
 * WebView.
 */
package com.elledor.webtv.module_user.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.module_user.R;

@Route(path = "/users/clause")
public class ClauseActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_clause;
    }

    @Override
    public void initViews() {
        initWebView();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter is returned because the screen has no data layer of its own.
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    //初始化webview
    private void initWebView() {
        // The id must exist in login_activity_clause; otherwise webView is null and the settings
        // calls below throw NullPointerException.
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        //设置是否启用JavaScript
        settings.setJavaScriptEnabled(true);
        //设置默认的文字编码
        settings.setDefaultTextEncodingName("utf-8");
        //设置是否启用存储空间
        settings.setDomStorageEnabled(true);
        //设置是否使用宽视口
        settings.setUseWideViewPort(false);
        //设置是否自适应屏幕大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置是否支持缩放
        settings.setSupportZoom(false);
        //设置webview是否显示缩放控件
        settings.setBuiltInZoomControls(false);
        //加载链接
        webView.loadUrl("http://vod.example/customerUse.html");
        // The back control only finishes this activity, so the user returns to the screen that
        // opened it, such as the login screen's terms link.
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called last, after the same WebView has been configured and told to load.
        removeWebViewJsInterfaces(webView);
    }

    /**
     * Left empty because the WebView fetches the page itself in initWebView.
     */
    @Override
    public void initData() {

    }
}
