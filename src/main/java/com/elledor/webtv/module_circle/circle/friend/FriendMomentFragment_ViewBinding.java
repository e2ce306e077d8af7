/*
 * Connects four views of the friend-moments layout to fields of a FriendMomentFragment and clears
 * them again. The constructor looks each view up by id in the given root and assigns it to the
 * matching fragment field. unbind drops those references so the fragment no longer holds them once
 * its view is gone.
 */
package com.elledor.webtv.module_circle.circle.friend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class FriendMomentFragment_ViewBinding implements Unbinder {
    private FriendMomentFragment target;

    @UiThread
    public FriendMomentFragment_ViewBinding(FriendMomentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type, so the layout must contain all four ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendMomentFragment target = this.target;
        // Because target is cleared before the fields are nulled, a second unbind call throws
        // instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;
        target.editbar = null;
    }
}
