/*
 * Stand-in for AgentWeb's com.just.library.WebSettings (AgentWeb 1.x, served from JitPack and not on
 * any reachable registry). A settings object that configures a WebView and exposes its settings.
 */
package com.just.library;

import android.webkit.WebView;

public interface WebSettings {

    /** Applies the settings to the view and returns itself. */
    WebSettings toSetting(WebView webView);

    /** The settings of the last configured view. */
    android.webkit.WebSettings getWebSettings();
}
