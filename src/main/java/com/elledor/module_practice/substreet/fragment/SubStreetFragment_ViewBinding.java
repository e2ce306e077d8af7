/*
 * Binds SubStreetFragment's recycleView, loadMask and refresh fields to child views of the given
 * source view, looked up by id. unbind nulls the same three fields again, so the constructor must
 * run first and unbind may run only once.
 */
package com.elledor.module_practice.substreet.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class SubStreetFragment_ViewBinding implements Unbinder {
  private SubStreetFragment target;

  @UiThread
  public SubStreetFragment_ViewBinding(SubStreetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // requested class; the quoted field text is what appears in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubStreetFragment target = this.target;
    // Because target is cleared just below, a second unbind on the same binding reaches this check
    // and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.loadMask = null;
    target.refresh = null;
  }
}
