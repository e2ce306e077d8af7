/*
 * Binds PracticeBrandListActivity's list, refresh layout, loading mask and title fields to views
 * looked up by id, and connects back_btn to onViewClicked. Each lookup fails with an exception
 * naming the field if the view is missing or of another type. unbind clears every reference and
 * the click listener, and a second call throws.
 */
package com.elledor.module_practice.brand;

import android.view.View;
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

public class PracticeBrandListActivity_ViewBinding implements Unbinder {
  private PracticeBrandListActivity target;

  private View backView;

  @UiThread
  public PracticeBrandListActivity_ViewBinding(PracticeBrandListActivity target) {
    // Uses the window's decor view as the search root, so the layout has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeBrandListActivity_ViewBinding(final PracticeBrandListActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backView = view;
    // Debounced, so quick repeated taps on back are collapsed.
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
    PracticeBrandListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
    target.mTitle = null;

    // Only the back button was given a listener, so it is the only view detached here.
    backView.setOnClickListener(null);
    backView = null;
  }
}
