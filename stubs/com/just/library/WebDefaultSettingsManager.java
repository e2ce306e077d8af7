/*
 * Stand-in for AgentWeb's com.just.library.WebDefaultSettingsManager (AgentWeb 1.x, served from
 * JitPack and not on any reachable registry). Own code: turns on JavaScript and the caches a page
 * needs; subclasses call super.toSetting(view) and then adjust getWebSettings().
 */
package com.just.library;

import android.webkit.WebView;

public class WebDefaultSettingsManager implements WebSettings {

    private android.webkit.WebSettings settings;

    @Override
    public WebSettings toSetting(WebView webView) {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        return this;
    }

    @Override
    public android.webkit.WebSettings getWebSettings() {
        return settings;
    }
}
