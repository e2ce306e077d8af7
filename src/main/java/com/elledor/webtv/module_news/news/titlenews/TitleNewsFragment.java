/*
 * Shows a web page with an optional title bar and share button, built through the AgentWeb builder
 * chain using custom settings, a page client and a chrome client. The factory methods set title,
 * url, news id, logo and share flag before the view exists. initViews then creates the presenter
 * and runs initWebView before initListeners. File-chooser callbacks from the page wait in fields
 * until onActivityResult answers them. Lifecycle and visibility-hint callbacks pause, resume and
 * destroy the web view.
 */
package com.elledor.webtv.module_news.news.titlenews;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.just.library.AgentWeb;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.share.ShareUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;

public class TitleNewsFragment extends BaseFragment implements TitleNewsContract.TitleNewsView {
    /**
     * These views are filled by TitleNewsFragment_ViewBinding and become null after unbind.
     */
    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.share_btn)
    public ImageView shareBtn;
    @BindView(R2.id.title)
    public TextView mTitle;
    @BindView(R2.id.barlayout)
    public RelativeLayout barlayout;
    @BindView(R2.id.web_layout)
    public LinearLayout webLayout;
    /**
     * Created in initViews before initPage, because initWebView may call requestNews on it.
     */
    private TitleNewsPresenter presenter;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * Assigned only at the end of initWebView, so the lifecycle and back handlers check it for
     * null first.
     */
    private WebView webView;
    private String title;
    private String url;
    /**
     * 0 until the first onPageFinished, then 1. The first finish sees 0, sets 1 and reloads; the
     * second finish sees 1 and does nothing, so the page reloads exactly once.
     */
    private int pageCount = 0;
    private String newsId;
    private String logo;
    //是否有分享功能
    private boolean hasShare = true;

    /**
     * 适配5.0以下(5.0=API 21)
     */
    public ValueCallback<Uri> uploadMessage;


    /**
     * 适配5.0及以上(5.0=API 21)
     */
    public ValueCallback<Uri[]> filePathCallback;

    public WebChromeClient.FileChooserParams fileChooserParams;
    /**
     * Android 5.0以下 的文件选择请求码
     */
    public final static int REQUEST_FILE_CHOOSER = 13;
    /**
     * Android 5.0及以上 的文件选择请求码
     */
    public final static int REQUEST_FILE_CHOOSER_LOLLIPOP = 12;

    @Override
    public void initData() {

    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserVisibleResume() {
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain every view that TitleNewsFragment_ViewBinding looks up
        // by id.
        return inflater.inflate(R.layout.news_fragment_link, null);
    }

    private void initWebView() {
        // The mask status set here is switched to 0 in onPageFinished.
        loadMask.setStatus(LoadingLayout.Loading);
        if (TextUtils.isEmpty(title)) {
            // A null or empty title hides the bar layout; otherwise the title text is shown in it.
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
        if (hasShare) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the button's space in the layout.
            shareBtn.setVisibility(View.INVISIBLE);
        }
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadMask.setStatus(LoadingLayout.Success);
                // 首次加载完成后重新加载一次页面
                if (pageCount == 0) {
                    // The counter is incremented before the reload, so the next onPageFinished
                    // skips this branch.
                    pageCount++;
                    webView.reload();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// Android默认的处理方式
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //防止加载网页时调起系统浏览器
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Returning false lets the web view load http and https links in place.
                return false;
            }
        };
        // 设置setWebChromeClient对象
        WebChromeClient webChromeClient = new WebChromeClient() {

            // 低版本的文件回调
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                // Kept so that onActivityResult can hand the chosen file back to the page.
                uploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);

                // Any other accept type lets the intent accept any file type.
                if (acceptType.equals("video/*")) {
                    i.setType("video/*");
                } else if (acceptType.equals("image/*")) {
                    i.setType("image/*");
                } else {
                    i.setType("*/*");
                }
                startActivityForResult(Intent.createChooser(i, "选择相册"),
                        REQUEST_FILE_CHOOSER);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            // Android 5.0及以上 的文件回调
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // The qualified this is needed because the parameters shadow the fields of the
                // same name.
                TitleNewsFragment.this.filePathCallback = filePathCallback;
                TitleNewsFragment.this.fileChooserParams = fileChooserParams;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                // Only the first accept type decides the filter.
                if (acceptTypes[0].equals("video/*")) {
                    intent.setType("video/*");
                } else if (acceptTypes[0].equals("image/*")) {
                    intent.setType("image/*");
                } else {
                    intent.setType("*/*");
                }
                startActivityForResult(Intent.createChooser(intent, "选择相册"),
                        REQUEST_FILE_CHOOSER_LOLLIPOP);
                // Returning true tells the web view that the callback will be answered later, in
                // onActivityResult.
                return true;
            } //调用系统的文件选取器

        };
        // The chain takes webLayout with full-size layout params, CustomSettings, both clients and
        // url, and returns the WebView kept in webView.
        webView = AgentWeb.with(this)
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebSettings(new CustomSettings())
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setReceivedTitleCallback((view, loadedUrl) -> {
                })
                .createAgentWeb()
                .ready()
                .go(url)
                .getWebCreator()
                .get();
        // With a news id, the share button shows the more icon and the id goes to the presenter;
        // without one, sharing uses the url through ShareUtils.
        if (StringUtils.isNotEmpty(newsId)) {
            shareBtn.setImageResource(R.drawable.new_details_more_icon);
            presenter.requestNews(newsId);
        }
    }

    /**
     * Settings profile for the page: no cache, DOM storage and JavaScript on, file and file-URL
     * access off, wide viewport and zoom on.
     */
    public class CustomSettings extends WebDefaultSettingsManager {
        @Override
        public com.just.library.WebSettings toSetting(WebView webView) {
            super.toSetting(webView);
            // The directory is created if it is missing and then used as the geolocation database
            // path.
            String cacheDirPath = Environment.getExternalStorageDirectory().getPath() + "/baidudata";
            File f = new File(cacheDirPath);
            if (!f.exists()) {
                f.mkdirs();
            }
            // LOAD_NO_CACHE makes every load go to the network.
            getWebSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
            getWebSettings().setGeolocationDatabasePath(cacheDirPath);
            getWebSettings().setDomStorageEnabled(true);
            getWebSettings().setBlockNetworkImage(false);
            getWebSettings().setAllowFileAccess(false);
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);
            getWebSettings().setUseWideViewPort(true);
            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);
            getWebSettings().setJavaScriptEnabled(true);
            return this;
        }
    }
    private void onBackClicked(View view) {
        // Back steps through web history first. Only when there is none left does it post the
        // finish event, which TitleNewsActivity handles by closing.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            BusFactory.getBus().post(new Event.finishActivity());
        }

    }

    private void initPage() {
        initWebView();
        initListeners();
    }

    /**
     * 进入新闻详情
     */
    public static TitleNewsFragment newInstance(String mTitle, String mUrl) {
        // Leaves id and logo unset, so sharing uses the url and no presenter request is made.
        TitleNewsFragment fragment = new TitleNewsFragment();
        Bundle args = new Bundle();
        args.putString("title", mTitle);
        args.putString("url", mUrl);
        fragment.setArguments(args);
        fragment.setTitle(mTitle);
        fragment.setUrl(mUrl);
        return fragment;
    }


    /**
     * Used by TitleNewsActivity; a null or empty id keeps the url-based share.
     */
    public static TitleNewsFragment newInstanceWithShare(String mTitle, String mUrl, String id, String logo, boolean hasShare) {
        TitleNewsFragment fragment = new TitleNewsFragment();
        Bundle args = new Bundle();
        args.putString("title", mTitle);
        args.putString("url", mUrl);
        args.putString("id", id);
        args.putString("logo", logo);
        args.putBoolean("hasShare", hasShare);
        fragment.setArguments(args);
        fragment.setTitle(mTitle);
        fragment.setUrl(mUrl);
        fragment.setNewsId(id);
        fragment.setLogo(logo);
        fragment.setHasShare(hasShare);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            url = args.getString("url");
            newsId = args.getString("id");
            logo = args.getString("logo");
            hasShare = args.getBoolean("hasShare", true);
        }
    }

    private void initListeners() {

        back.setOnClickListener(view -> onBackClicked(view));
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs WRITE_EXTERNAL_STORAGE first; the result comes back through
                // onRequestPermissionsResult into MPermissionUtils, which calls this listener.
                MPermissionUtils.requestPermissionsForActivity(getActivity(), 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Without a news id, the page url and title are shared; with one,
                        // MShareBoard is given the id, title and logo.
                        if (StringUtils.isEmpty(newsId)) {
                            ShareUtils.getInstance().shareWithBoard(getActivity(), url, title, "", "", new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    Toasty.normal(getContext(), "分享成功！", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    Toasty.normal(getContext(), "分享失败！", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                }
                            });
                        } else {
                            MShareBoard shareBoard = new MShareBoard(getActivity(), newsId, title, logo, "", 8, true);
                            shareBoard.show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedDialog(getContext());
                    }
                });

            }
        });
    }

    @Override
    public void initViews() {
        // Must precede initPage, because initWebView calls presenter.requestNews when a news id is
        // set.
        presenter = new TitleNewsPresenter(this);
        initPage();
    }

    @Override
    public void initImmersionBar() {
        if (!StringUtils.isEmpty(title)) {
            // Applied only when a title exists, matching the case where initWebView keeps the bar
            // visible.
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        }

    }

    public void setHasShare(boolean hasShare) {
        this.hasShare = hasShare;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The request code tells which chrome-client path started the picker.
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (uploadMessage == null) {
                return;
            }
            // A null intent, for example when the picker is dismissed, answers null so the page's
            // file input is released.
            if (intent == null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else {
                // intent is already non-null here, so result is null unless resultCode is
                // RESULT_OK.
                Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null
                        : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == REQUEST_FILE_CHOOSER_LOLLIPOP) {
            if (filePathCallback != null) {
                if (intent != null) {
                    intent.getStringArrayListExtra("data");
                    // parseResult returns null when resultCode is not RESULT_OK, so a cancelled
                    // pick reaches the page as null.
                    filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    filePathCallback = null;
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the web view once the fragment is destroyed; the null check covers a view
            // that was never built.
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            // The web view is paused before super.onPause, and onResume resumes it before
            // super.onResume.
            webView.onPause();
        }
        super.onPause();


        // The page name must match the one used in onPageStart in onResume so the two calls pair
        // up.
        MobclickAgent.onPageEnd("底部链接");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets MPermissionUtils fire the listener registered in the share click.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();

        MobclickAgent.onPageStart("底部链接");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The host's switchFragment calls this, so a hidden fragment pauses its web view and the
        // shown one resumes it.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (webView != null) {
                webView.onResume();
            }
        } else {
            if (webView != null) {
                webView.onPause();
            }
        }
    }
}
