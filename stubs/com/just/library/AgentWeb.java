/*
 * Stand-in for AgentWeb (com.just.library, AgentWeb 1.x), served from JitPack and not on any
 * reachable registry. Own code: a builder that puts a WebView into the given parent, applies the
 * settings, WebViewClient, WebChromeClient and title callback handed to it, and loads the URL.
 * Members carry the names its callers use: C(activity) starts, S(parent, params) sets the parent,
 * c()/a() pick the default indicator (none is drawn here), j(settings), l(webViewClient),
 * h(webChromeClient), f(titleCallback), d() creates, b() readies, a(url) loads; D(fragment) and
 * P(parent, params) do the same for a fragment. On the loaded page: t().get() is the WebView,
 * q().a(name, object) adds a JavaScript interface, u() passes resume/pause/destroy on to the
 * WebView, c() goes back in its history.
 */
package com.just.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder C(Activity activity) {
        return new Builder(activity);
    }

    public static Builder C(Context context) {
        return new Builder(context);
    }

    public static Builder D(Fragment fragment) {
        return new Builder(fragment.getContext());
    }

    public WebCreator t() {
        return new WebCreator();
    }

    public JsInterfaceHolder q() {
        return new JsInterfaceHolder();
    }

    public WebLifeCycle u() {
        return new WebLifeCycle();
    }

    public boolean c() {
        return back();
    }

    public class WebCreator {
        public WebView get() {
            return webView;
        }
    }

    public class JsInterfaceHolder {
        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public JsInterfaceHolder a(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            webView.destroy();
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class Builder {
        private final Context context;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private WebSettings settings;
        private WebViewClient webViewClient;
        private WebChromeClient chromeClient;
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
        private WebView webView;

        Builder(Context context) {
            this.context = context;
        }

        public Builder S(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public Builder P(ViewGroup parent, ViewGroup.LayoutParams params) {
            return S(parent, params);
        }

        public Builder c() {
            return this;
        }

        public Builder a() {
            return this;
        }

        public Builder j(WebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder l(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public Builder h(WebChromeClient client) {
            this.chromeClient = client;
            return this;
        }

        public Builder f(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            this.titleCallback = callback;
            return this;
        }

        public Builder d() {
            return this;
        }

        /** Creates the WebView with what was handed in and puts it into the parent. */
        public Builder b() {
            if (webView != null) {
                return this;
            }
            webView = new WebView(context);
            (settings != null ? settings : new WebDefaultSettingsManager()).b(webView);
            webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
            final WebChromeClient inner = chromeClient;
            final ChromeClientCallbackManager.ReceivedTitleCallback title = titleCallback;
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String text) {
                    if (inner != null) {
                        inner.onReceivedTitle(view, text);
                    }
                    if (title != null) {
                        title.a(view, text);
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (inner != null) {
                        inner.onProgressChanged(view, newProgress);
                    }
                }

                @Override
                public void onReceivedIcon(WebView view, Bitmap icon) {
                    if (inner != null) {
                        inner.onReceivedIcon(view, icon);
                    }
                }
            });
            if (parent != null) {
                parent.addView(webView, params != null ? params
                        : new ViewGroup.LayoutParams(-1, -1));
            }
            return this;
        }

        /** Loads the URL and returns the ready AgentWeb. */
        public AgentWeb a(String url) {
            b();
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }
}
