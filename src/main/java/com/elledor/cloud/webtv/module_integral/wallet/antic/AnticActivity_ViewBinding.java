/*
 * Butter Knife binding for AnticActivity: it finds the WebView and LoadingLayout in a view tree,
 * stores them in the activity's public fields, and sets them back to null on unbind.
 */
package com.elledor.cloud.webtv.module_integral.wallet.antic;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_integral.R;
import com.weavey.loading.lib.LoadingLayout;

public class AnticActivity_ViewBinding implements Unbinder {
    private AnticActivity target;

    @UiThread
    public AnticActivity_ViewBinding(AnticActivity target) {
        // With no source view given, the window's decor view is the root searched for both ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnticActivity_ViewBinding(AnticActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.load_mask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'load_mask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnticActivity target = this.target;
        // Unbinding can happen only once, because target is cleared right after this check and a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.load_mask = null;
    }
}
