/*
 * Binds the activity's toolbar title and toolbar fields to views found by id, and clears them on
 * unbind. The one-argument constructor searches from the window's decor view. A required-view
 * lookup throws when the id is absent or the view has a different type.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_microvideo.R;

public class ClassicHomeNewsActivity_ViewBinding implements Unbinder {
    private ClassicHomeNewsActivity target;

    @UiThread
    public ClassicHomeNewsActivity_ViewBinding(ClassicHomeNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassicHomeNewsActivity_ViewBinding(ClassicHomeNewsActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassicHomeNewsActivity target = this.target;
        // Unbinding works only once: target has been nulled, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbarLayout = null;
    }
}
