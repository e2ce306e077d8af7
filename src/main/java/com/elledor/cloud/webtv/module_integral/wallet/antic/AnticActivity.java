/*
 * Shows a remote page inside a WebView, with a loading mask over it until the page finishes.
 * initViews runs setupViews, which wires the back button to finish the activity and the exchange
 * button to route to "/inter/waller". It then configures the WebView and loads
 * IntergralUrl.shareUrl with the page name, the current site id and the user name as query
 * parameters. The screen has no presenter, and initData does nothing.
 */
package com.elledor.cloud.webtv.module_integral.wallet.antic;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_integral.R;
import com.elledor.cloud.webtv.module_integral.common.IntergralUrl;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;

@Route(path = "/inter/antic")
public class AnticActivity extends BaseActivity {
    /**
     * Filled by AnticActivity_ViewBinding from the webview id, and from the load_mask id for the
     * field below.
     */
    @BindView(3237)
    public WebView webView;
    @BindView(2832)
    public LoadingLayout load_mask;

    @Override
    public int getLayoutId() {
        return R.layout.inter_activity_antic;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupViews() {
        // The mask starts in Loading and only changes to Success in onPageFinished below.
        load_mask.setStatus(LoadingLayout.Loading);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.exchangegold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.navigate("/inter/waller");
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setDefaultTextEncodingName("utf-8");//设置编码
        settings.setDomStorageEnabled(true);//开启DOM
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        // The site id and user name are read from the CommonUtils singleton at the moment the
        // screen is set up.
        String url = IntergralUrl.shareUrl + "?name=newsCoinList&siteId=" + CommonUtils.getInstance().getSiteId() + "&username=" + CommonUtils.getInstance().getUserName();
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Any finished page clears the mask, including a page that loaded with an error.
                load_mask.setStatus(LoadingLayout.Success);
            }
        });
        removeWebViewJsInterfaces(webView);
    }

    @Override
    public void initData() {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returning null means this screen has no presenter to create or destroy.
        return null;
    }

    @Override
    public void initViews() {
        setupViews();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        // Ignores the bar it is passed and uses the base class's own immersion setup.
        initImmersionBar();
    }
}
