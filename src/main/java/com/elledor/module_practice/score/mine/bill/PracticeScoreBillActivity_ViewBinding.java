/*
 * Binds PracticeScoreBillActivity's view fields by id and routes taps on the year and month
 * headers, the back button and the outside area to onViewClicked. Every lookup is required and
 * throws for a missing id, so the constructor must run after the layout is set. unbind then clears
 * the fields and listeners, and it may run only once.
 */
package com.elledor.module_practice.score.mine.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreBillActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the binding as already released.
     */
    private PracticeScoreBillActivity target;

    /**
     * Kept so unbind can detach the click listeners attached here.
     */
    private View yearView;
    private View monthView;
    private View backView;
    private View outsideView;

    @UiThread
    public PracticeScoreBillActivity_ViewBinding(PracticeScoreBillActivity target) {
        // Uses the window's decor view as the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeScoreBillActivity_ViewBinding(final PracticeScoreBillActivity target, View source) {
        this.target = target;

        View view;
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onViewClicked'");
        target.year = Utils.castView(view, R.id.year, "field 'year'", TextView.class);
        yearView = view;
        // The debouncing listener ignores rapid repeated clicks; the year, month, back and outside
        // views all forward to the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onViewClicked'");
        target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
        monthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycleDate = Utils.findRequiredViewAsType(source, R.id.recycle_date, "field 'recycleDate'", RecyclerView.class);
        target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
        // The back button and outside area are bound only for clicks and have no field in the
        // activity.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.outside, "method 'onViewClicked'");
        outsideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeScoreBillActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity stops referencing the views.
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
        target.year = null;
        target.month = null;
        target.recycleDate = null;
        target.dateLayout = null;

        // Removes each listener, which holds the activity, from its view.
        yearView.setOnClickListener(null);
        yearView = null;
        monthView.setOnClickListener(null);
        monthView = null;
        backView.setOnClickListener(null);
        backView = null;
        outsideView.setOnClickListener(null);
        outsideView = null;
    }
}
