/*
 * Binds four views of a fragment's layout to the fragment's fields, and clears them again, in the
 * ButterKnife binding style. The constructor looks up each view under the given root and assigns
 * it. unbind nulls the same fields and may run only once for each binding.
 */
package com.elledor.webtv.module_broke.scoop.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_broke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopMineFragment_ViewBinding implements Unbinder {
    private ScoopMineFragment target;

    @UiThread
    public ScoopMineFragment_ViewBinding(ScoopMineFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another type, so
        // the layout must contain all four ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoopMineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call fail with the exception above instead
        // of running again.
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;
        target.titleLayout = null;
    }
}
