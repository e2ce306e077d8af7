/*
 * Stand-in for AgentWeb (com.just.library, AgentWeb 1.x), served from JitPack and not on any
 * reachable registry. Own code: one Builder stands for the library's chain of builder types
 * (with(...).setAgentWebParent(...).useDefaultIndicator() ... createAgentWeb().ready().go(url), the
 * indicator calls drawing nothing here); it puts a WebView into the given parent, applies the
 * settings, WebViewClient, WebChromeClient and title callback handed to it, and loads the URL. On
 * the loaded page: getWebCreator().get() is the WebView, getJsInterfaceHolder().addJavaObject(name,
 * object) adds a JavaScript interface, getWebLifeCycle() passes resume/pause/destroy on to the
 * WebView, back() goes back in its history.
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

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getContext());
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class WebCreator {
        public WebView get() {
            return webView;
        }
    }

    public class JsInterfaceHolder {
        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public JsInterfaceHolder addJavaObject(String name, Object object) {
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

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public Builder useDefaultIndicator() {
            return this;
        }

        public Builder defaultProgressBarColor() {
            return this;
        }

        public Builder setWebSettings(WebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            this.chromeClient = client;
            return this;
        }

        public Builder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            this.titleCallback = callback;
            return this;
        }

        public Builder createAgentWeb() {
            return this;
        }

        /** Creates the WebView with what was handed in and puts it into the parent. */
        public Builder ready() {
            if (webView != null) {
                return this;
            }
            webView = new WebView(context);
            (settings != null ? settings : new WebDefaultSettingsManager()).toSetting(webView);
            webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
            final WebChromeClient inner = chromeClient;
            final ChromeClientCallbackManager.ReceivedTitleCallback title = titleCallback;
            // Only onReceivedTitle, onProgressChanged and onReceivedIcon reach the WebChromeClient
            // handed to setWebChromeClient. Its other overrides, such as JavaScript dialogs, file
            // choosers or console messages, are never called in this stub and the WebView's
            // default handling applies, unlike AgentWeb, whose own chrome client passes those
            // calls on to the client it was given.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String text) {
                    if (inner != null) {
                        inner.onReceivedTitle(view, text);
                    }
                    if (title != null) {
                        title.onReceivedTitle(view, text);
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
        public AgentWeb go(String url) {
            ready();
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }
}
