/*
 * Binds the list, refresh container, loading mask and media entry image of a HomeListFragment from
 * a root view into the fragment's fields, and clears them on unbind.
 */
package com.elledor.module_home.home.fragment2.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class HomeListFragment_ViewBinding implements Unbinder {
    private HomeListFragment target;

    @UiThread
    public HomeListFragment_ViewBinding(HomeListFragment target, View source) {
        this.target = target;

        // Each lookup throws at once if the id is missing from the layout or the view is not of
        // the given class.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
        target.mediaEnter = Utils.findRequiredViewAsType(source, R.id.media_enter, "field 'mediaEnter'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeListFragment target = this.target;
        // Only the first unbind succeeds; target is nulled before the fields, so a repeat call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.refresh = null;
        target.loadingMask = null;
        target.mediaEnter = null;
    }
}
