/*
 * Attaches the views of the money fragment: the constructor finds the loading mask, refresh layout
 * and list by id in the inflated view and stores them in the fragment's fields. unbind nulls those
 * fields and forgets the fragment, and may be called only once, since a second call throws
 * IllegalStateException.
 */
package com.elledor.cloud.webtv.module_integral.wallet.money;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_integral.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class MoneyFragment_ViewBinding implements Unbinder {
    private MoneyFragment target;

    @UiThread
    public MoneyFragment_ViewBinding(MoneyFragment target, View source) {
        this.target = target;

        // Each lookup fails when the id is absent or the view is not of the given class.
        target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loadingMask, "field 'loadingMask'", LoadingLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoneyFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingMask = null;
        target.refresh = null;
        target.recyclerView = null;
    }
}
