/*
 * Binds PracticeTrendFragment's recycleView, refresh and loadMask fields to views found by id
 * under the given source, and unbind nulls them once. Calling unbind a second time throws an
 * IllegalStateException.
 */
package com.elledor.module_practice.substreet.trend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeTrendFragment_ViewBinding implements Unbinder {
  private PracticeTrendFragment target;

  @UiThread
  public PracticeTrendFragment_ViewBinding(PracticeTrendFragment target, View source) {
    this.target = target;

    // Lookups throw when the id is missing or the found view is not the requested class, so the
    // layout must hold all three views.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeTrendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this binding single-use; any repeat unbind hits the null check
    // above.
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
