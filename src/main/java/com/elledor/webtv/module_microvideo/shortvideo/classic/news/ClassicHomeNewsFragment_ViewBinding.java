/*
 * Binds the fragment's recycler view, loading mask and refresh layout to views under the given
 * root, and clears them on unbind. Every lookup is required, so a layout that lacks one of these
 * ids, or holds another type there, fails when binding happens instead of later.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_microvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ClassicHomeNewsFragment_ViewBinding implements Unbinder {
    private ClassicHomeNewsFragment target;

    @UiThread
    public ClassicHomeNewsFragment_ViewBinding(ClassicHomeNewsFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassicHomeNewsFragment target = this.target;
        // unbind may run only once; once target is cleared, a repeat call throws instead of
        // touching stale fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.loadMask = null;
        target.refreshLayout = null;
    }
}
