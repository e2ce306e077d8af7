/*
 * Shows a single web page inside a fragment, loaded from a URL passed to newInstance. The URL is
 * stored both in a field and in the fragment arguments, and onCreate restores it from the
 * arguments when the field is empty. onCreateView inflates the layout once, binds webLayout and
 * then builds the AgentWeb view inside it, which loads the URL. The custom WebViewClient decides
 * which links the page may open in place, and CustomSettings configures the WebSettings that
 * AgentWeb applies.
 */
package com.elledor.webtv.module_live.teletext.link;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.elledor.webtv.commonlib.utils.view.ViewPageFragment;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;

import java.io.File;

public class TeleTextLinkFragment extends ViewPageFragment {

    @BindView(R2.id.webView_layout)
    public LinearLayout webLayout;
    /**
     * Taken from AgentWeb after creation so the fragment holds the underlying WebView; it is never
     * read in the code shown.
     */
    private WebView webView;
    private AgentWeb agentWeb;
    private String url;
    private WebViewClient webViewClient;
    private static final String ARG_URL = "url";

    /**
     * Must run after ButterKnife has bound webLayout, because that layout becomes the parent of
     * the web view. It must also run after url is set, because go(url) starts loading at once.
     */
    private void initAgentWeb() {
        //自定义WebViewClient处理其他自定义操作
        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            //SSL证书错误时取消加载
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView stop loading the page instead of proceeding past
                // the certificate error.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//非http(s)链接交给外部应用处理
                // For example, a "tel:" or "mailto:" link is handed to an ACTION_VIEW intent and
                // true is returned, so the WebView does not try to load it. An "https:" link
                // returns false and loads in place. If no app handles the intent, startActivity
                // throws, the exception is only printed, and the link is still swallowed.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        };

        // Fills webLayout with a MATCH_PARENT web view, shows the default progress indicator and
        // ignores page titles.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebSettings(new CustomSettings())
                .setWebViewClient(webViewClient)
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        webView = agentWeb.getWebCreator().get();
    }

    public static TeleTextLinkFragment newInstance(String url) {
        TeleTextLinkFragment fragment = new TeleTextLinkFragment();
        // The field covers the normal path. The argument copy lets onCreate recover the URL when
        // the system recreates the fragment without calling newInstance.
        fragment.setUrl(url);
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only fills url when it is still null, so a value given through setUrl before onCreate
        // wins over the arguments.
        if (url == null && getArguments() != null) {
            url = getArguments().getString(ARG_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        if(rootView == null){
            rootView = inflater.inflate(R.layout.live_fragment_teletext_link, container, false);
            ButterKnife.bind(this, rootView);
            // The web view is made once, with the root view; a reused rootView already holds it.
            initAgentWeb();
        }
        // 从旧的父布局中移除，避免重复添加
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached rootView may still be attached to the container from an earlier view creation.
        // The framework's add would fail on a view that already has a parent, so it is detached
        // first.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    public class CustomSettings extends WebDefaultSettingsManager {

        @Override
        public WebSettings toSetting(WebView webView) {
            super.toSetting(webView);
            // A folder on external storage is created if needed and used as the geolocation
            // database path.
            String DATABASE_PATH = Environment.getExternalStorageDirectory().getPath() + "/baidudata";
            File dbFile = new File(DATABASE_PATH);
            if (!dbFile.exists()) {
                dbFile.mkdirs();
            }
            getWebSettings().setGeolocationDatabasePath(DATABASE_PATH);

            getWebSettings().setDomStorageEnabled(true);
            getWebSettings().setBlockNetworkImage(false);

            // File access and file-URL cross-origin access are all turned off, so pages cannot
            // read local files through the WebView.
            getWebSettings().setAllowFileAccess(false);
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);

            getWebSettings().setUseWideViewPort(true);

            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);

            return this;
        }
    }
}
