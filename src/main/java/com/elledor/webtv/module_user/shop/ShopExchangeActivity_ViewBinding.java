/*
 * Connects ShopExchangeActivity to its layout. The constructor finds the list, refresh layout and
 * loading mask by id in the given root view, which is the window's decor view by default, and
 * stores them in the activity's fields. It also wires the back button to onViewClicked through a
 * debouncing click listener. unbind reverses this by nulling those fields and removing the
 * listener.
 */
package com.elledor.webtv.module_user.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ShopExchangeActivity_ViewBinding implements Unbinder {
    private ShopExchangeActivity target;

    private View backBtn;

    @UiThread
    public ShopExchangeActivity_ViewBinding(ShopExchangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopExchangeActivity_ViewBinding(final ShopExchangeActivity target, View source) {
        this.target = target;

        View view;
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // The button is kept in a field so that unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopExchangeActivity target = this.target;
        // A second unbind finds target already null and throws, so the bindings can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        backBtn.setOnClickListener(null);
        backBtn = null;
    }
}
