/*
 * Stand-in for AgentWeb's com.just.library.ChromeClientCallbackManager (AgentWeb 1.x, served from
 * JitPack and not on any reachable registry): only the title callback its callers hand over.
 */
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        /** Called with each page title the WebView receives. */
        void onReceivedTitle(WebView view, String title);
    }
}
