/*
 * Binds the party circle fragment's layout to its fields: the list, refresh layout, loading mask
 * and edit bar are looked up in the given root view and assigned. A click on the publish button
 * calls the fragment's onClick. unbind clears these fields and the click listener, and may run
 * only once.
 */
package com.elledor.webtv.module_circle.circle.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PartyCircleFragment_ViewBinding implements Unbinder {
    private PartyCircleFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View publishBtn;

    @UiThread
    public PartyCircleFragment_ViewBinding(final PartyCircleFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the view is missing or has the wrong type, and the
        // message names the field.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.editBar = Utils.findRequiredViewAsType(source, R.id.editBar, "field 'editBar'", EditBar.class);
        view = Utils.findRequiredView(source, R.id.publish_btn, "method 'onClick'");
        publishBtn = view;
        // The debouncing listener ignores further clicks that arrive right after one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyCircleFragment target = this.target;
        // A second unbind call throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
        target.editBar = null;

        publishBtn.setOnClickListener(null);
        publishBtn = null;
    }
}
