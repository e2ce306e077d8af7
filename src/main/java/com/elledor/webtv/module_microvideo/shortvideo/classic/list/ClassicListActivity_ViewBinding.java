/*
 * Connects ClassicListActivity's four bound view fields to the views in a layout, and clears them
 * again on unbind. The constructors look each view up by id and cast it to its field's type, and
 * findRequiredViewAsType is given the field name to report when a view is missing. Unbinding sets
 * all four fields back to null.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_microvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ClassicListActivity_ViewBinding implements Unbinder {
    private ClassicListActivity target;

    @UiThread
    public ClassicListActivity_ViewBinding(ClassicListActivity target) {
        // Without an explicit source view, the lookups search the activity window's decor view,
        // which holds the whole content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassicListActivity_ViewBinding(ClassicListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassicListActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields, so the binding no longer holds a
        // reference to the activity.
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
