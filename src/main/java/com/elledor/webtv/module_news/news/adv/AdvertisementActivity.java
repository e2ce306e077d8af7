/*
 * Shows an advertisement's web page in an AgentWeb-managed WebView, using the title, URL, id and
 * two flags injected from the launch Intent. initViews builds the web view through initWebView
 * and, when an id is present, asks the presenter to report the ad; initData wires the back, close
 * and share buttons. The WebViewClient records each page's host in pageHost, and the optional
 * JavaScript bridge reads it so that token calls only serve pages on the ad URL's own host. File
 * chooser callbacks wait in fields until onActivityResult delivers the picked files, and lifecycle
 * calls are forwarded to AgentWeb and to Umeng analytics.
 */
package com.elledor.webtv.module_news.news.adv;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.share.ShareUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;
import android.widget.Toast;

/**
 * 功能：广告详情
 */
@Route(path = "/adv/advDetail")
public class AdvertisementActivity extends BaseActivity implements AdvertisementContract.AdvertisementView {
    // 广告id
    @Autowired(name = "id")
    public String newsId;
    // 广告标题
    @Autowired(name = "title")
    public String mTitle;
    // 广告地址
    @Autowired(name = "url")
    public String mUrl;
    // 是否显示分享按钮
    @Autowired(name = "hasShare")
    public boolean hasShare;
    // 是否支持js
    @Autowired(name = "hasJS")
    public boolean hasJS;
    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.share_btn)
    public ImageView shareBtn;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.web_layout)
    public LinearLayout webLayout;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.finish_btn)
    public ImageButton finishBtn;
    /**
     * The WebView taken from AgentWeb once it is created. It is null until initWebView finishes,
     * which is why both back handlers check it.
     */
    private WebView webView;
    private AdvertisementPresenter presenter;
    /**
     * Pending single-file callback from openFileChooser. It is held until onActivityResult answers
     * it and is then cleared.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-file callback from onShowFileChooser, answered in onActivityResult under
     * REQUEST_FILE_CHOOSER_ARRAY.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public WebChromeClient.FileChooserParams fileChooserParams;
    private AgentWeb agentWeb;
    // 正在加载的页面的主机，js接口只为广告自身主机的页面服务
    private volatile String pageHost;
    public static final int REQUEST_FILE_CHOOSER_ARRAY = 12;//选择多个文件的请求码
    public static final int REQUEST_FILE_CHOOSER = 13;//选择文件的请求码

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_adv_detail;
    }

    @Override
    public void initViews() {
        // The presenter must exist before the id check below, which sends the click report through
        // it. An empty or null id skips the report, but the page still loads.
        presenter = new AdvertisementPresenter(this);
        initWebView();
        if (StringUtils.isNotEmpty(newsId)) {
            presenter.loadAdvertisement(newsId);
        }
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        bindListeners();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    private void initWebView() {
        // The mask is set to success up front so the page shows at once; onPageFinished sets the
        // same status again.
        loadMask.setStatus(LoadingLayout.Success);
        // Portrait is forced on every release except API 26, where the requested orientation is
        // left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // INVISIBLE rather than GONE keeps the button's space, so the header lays out the same
        // either way.
        if (hasShare) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.INVISIBLE);
        }
        // A null mUrl makes equals throw and lands in the catch, which shows a toast and closes
        // the screen before any web view is built. A URL equal to the configured no-share URL
        // hides the button even when hasShare is true.
        try {
            if (mUrl.equals(CommonUtils.getInstance().getNoShareUrl())) {
                shareBtn.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Toasty.normal(this, "广告链接出错！").show();
            finish();
            return;
        }
        title.setText(StringUtils.isEmpty(mTitle) ? "" : mTitle);
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This runs at the start of every navigation, including followed links, so
                // isAdHost compares against the page now loading.
                pageHost = Uri.parse(url).getHost();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadMask.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https URLs return false and load in the WebView. Every other scheme
                // goes to the system as an ACTION_VIEW intent, and true is returned even when no
                // app handles it and the exception is only logged.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // Otherwise allow the OS to handle it
                else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
            }
        };
        WebChromeClient chromeClient = new WebChromeClient() {

            // Single-file chooser. It has no @Override because it is not part of the public
            // WebChromeClient API. The MIME filter is video, image or anything, chosen by an exact
            // match on acceptType, and the result returns under REQUEST_FILE_CHOOSER.
            public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType, String capture) {
                uploadMessage = uploadMsgs;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (acceptType.equals("video/*")) {
                    intent.setType("video/*");
                } else if (acceptType.equals("image/*")) {
                    intent.setType("image/*");
                } else {
                    intent.setType("*/*");
                }
                startActivityForResult(Intent.createChooser(intent, "选择相册"), REQUEST_FILE_CHOOSER);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // The dialog can only be closed through a button, so the callback is always
                // answered. The final false means the choice is not retained for later requests.
                new AlertDialog.Builder(AdvertisementActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (d, w) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (d, w) -> callback.invoke(origin, false, false))
                        .setCancelable(false)
                        .show();
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback2,
                                             FileChooserParams fileChooserParams2) {
                filePathCallback = filePathCallback2;
                fileChooserParams = fileChooserParams2;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes[0].equals("video/*")) {
                    intent.setType("video/*");
                } else if (acceptTypes[0].equals("image/*")) {
                    intent.setType("image/*");
                } else {
                    intent.setType("*/*");
                }
                startActivityForResult(Intent.createChooser(intent, "选择相册"), REQUEST_FILE_CHOOSER_ARRAY);
                return true;
            }

        };

        // Settings, clients and the title callback are set before createAgentWeb, and go(mUrl)
        // starts loading the ad page. The title callback is empty, so page titles never replace
        // the header text set above.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebSettings(new CustomSettings())
                .setWebViewClient(client)
                .setWebChromeClient(chromeClient)
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                    }
                })
                .createAgentWeb()
                .ready()
                .go(mUrl);

        // The bridge is exposed to page scripts under the name android only when hasJS is set, and
        // its token methods also check isAdHost.
        if (hasJS) {
            agentWeb.getJsInterfaceHolder().addJavaObject("android", new MyJavaScriptInterface(this));
        }
        // Kept so back navigation can check the page history.
        webView = agentWeb.getWebCreator().get();
    }

    /**
     * Applies the ad page's WebSettings on top of AgentWeb's defaults. JavaScript is enabled for
     * every ad; hasJS only adds mixed content and script-opened windows.
     */
    public class CustomSettings extends WebDefaultSettingsManager {

        @Override
        @SuppressLint("SetJavaScriptEnabled")
        public WebSettings toSetting(WebView webView) {
            // Library defaults go first so that the calls below override them.
            super.toSetting(webView);
            // The geolocation database path is a directory on external storage, created here if it
            // does not exist.
            String appCachePath = Environment.getExternalStorageDirectory().getPath() + "/baidudata";
            File file = new File(appCachePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            getWebSettings().setGeolocationDatabasePath(appCachePath);
            getWebSettings().setGeolocationEnabled(true);
            if (hasJS) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWebSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            }
            getWebSettings().setJavaScriptEnabled(true);        //设置JS是否可用
            getWebSettings().setDomStorageEnabled(true);        //设置是否使用localStorage
            getWebSettings().setBlockNetworkImage(false);//加载网络图片
            getWebSettings().setAllowFileAccess(false);        //禁用文件访问
            getWebSettings().setAllowFileAccessFromFileURLs(false);//禁止通过file url加载的Javascript读取其他的本地文件
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);//禁止通过file url加载的Javascript读取全部资源
            getWebSettings().setUseWideViewPort(true);
            // Replaces the whole user agent string with the single word Android instead of
            // appending to it.
            getWebSettings().setUserAgentString("Android");// Android 标识
            // 设置缩放
            // 是否支持缩放
            getWebSettings().setSupportZoom(true);
            // 是否支持缩放工具
            getWebSettings().setBuiltInZoomControls(true);
            // Returns this manager so that AgentWeb uses these settings.
            return this;

        }
    }

    /**
     * Methods that page JavaScript can call through the android object. Each does nothing, or
     * returns an empty string, unless the current page host matches the ad URL's host. The token
     * is kept in SpfManager under the key token.
     */
    public class MyJavaScriptInterface {
        private Context context;

        public MyJavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 存入SharePreference
         *
         * @param token
         */
        @JavascriptInterface
        public void putToken(String token) {
            if (isAdHost()) {
                SpfManager.getInstance(context).putString("token", token);
            }
        }

        @JavascriptInterface
        public String getToken() {
            // Outside the ad host this returns an empty string, the same value as when no token is
            // stored.
            return isAdHost() ? SpfManager.getInstance(context).getString("token", "") : "";
        }

        @JavascriptInterface
        public void deleteToken() {
            if (isAdHost()) {
                SpfManager.getInstance(context).remove("token");
            }
        }

        /**
         * Example: if the ad URL's host is A and the user follows a link to host B, onPageStarted
         * sets pageHost to B, so this returns false and the token calls are ignored. It is also
         * false before the first page starts, while pageHost is still null.
         */
        private boolean isAdHost() {
            return pageHost != null && pageHost.equals(Uri.parse(mUrl).getHost());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Single-file result: a missing intent or a result other than RESULT_OK sends null, which
        // the WebView takes as a cancelled pick. uploadMessage is then cleared so a later chooser
        // starts fresh.
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (null == uploadMessage) {
                return;
            }
            Uri result;
            if (intent == null) {
                result = null;
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            } else {
                result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == REQUEST_FILE_CHOOSER_ARRAY) {
            // Multi-file result: parseResult turns the returned intent into a Uri array and gives
            // null when resultCode is not RESULT_OK.
            if (null != filePathCallback) {
                if (null != intent) {
                    intent.getStringArrayListExtra("data");
                    filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    filePathCallback = null;
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A caller that started this screen for a result receives result code 1 when it closes,
        // since nothing here sets a different result.
        setResult(1);
    }


    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            // AgentWeb's web view is torn down before the activity's own destroy runs.
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Header back button: it steps back through web history first and closes the screen only when
     * no history is left, matching the hardware back key in onKeyDown.
     */
    private void handleBackPress(View v) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is consumed only when there is history; otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindListeners() {
        back.setOnClickListener(v -> handleBackPress(v));
        // The close button always finishes, skipping any page history.
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing first asks for storage write permission with request code 1. When
                // granted, it shares mUrl with the title, or the fallback 广告 when the title is
                // empty, and shows a toast on success or failure.
                MPermissionUtils.requestPermissionsForActivity(AdvertisementActivity.this,
                        1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                ShareUtils.getInstance().shareWithBoard(AdvertisementActivity.this, mUrl, StringUtils.isEmpty(mTitle) ? "广告" : mTitle, "", "", new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA platform) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        Toasty.normal(AdvertisementActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        Toasty.normal(AdvertisementActivity.this, "分享失败！", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                });
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showPermissionDeniedDialog(AdvertisementActivity.this);
                            }
                        });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant results go to MPermissionUtils, the same helper that made the request in
        // bindListeners.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            // AgentWeb resumes the web view before the activity's own resume, and onPause mirrors
            // this. Umeng page tracking uses the same page name as onPageEnd, pairing the two
            // calls.
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
        MobclickAgent.onPageStart("广告详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }

        super.onPause();
        MobclickAgent.onPageEnd("广告详情");
        MobclickAgent.onPause(this);
    }
}
