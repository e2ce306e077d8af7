/*
 * Binds NanBuNewsActivity's toolbarTitle and toolbarLayout fields to the views with ids
 * toolbar_title and toolbar_layout, and clears them on unbind. The one-argument constructor uses
 * the window's decor view as the root, so both ids must be present in the activity's content. Each
 * lookup is required and fails, naming the field, if its view is missing.
 */
package com.elledor.webtv.module_news.news.nanbu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;

public class NanBuNewsActivity_ViewBinding implements Unbinder {
    private NanBuNewsActivity target;

    @UiThread
    public NanBuNewsActivity_ViewBinding(NanBuNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NanBuNewsActivity_ViewBinding(NanBuNewsActivity target, View source) {
        this.target = target;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NanBuNewsActivity target = this.target;
        // Unbinding twice throws, since the first call has already dropped the target.
        if (target != null) {
            this.target = null;
            target.toolbarTitle = null;
            target.toolbarLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
