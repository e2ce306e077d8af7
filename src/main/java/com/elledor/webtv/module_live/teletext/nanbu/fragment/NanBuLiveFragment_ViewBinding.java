/*
 * Binds NanBuLiveFragment's three views from an inflated view by resource id and clears them on
 * unbind. A lookup fails if a view is missing or has the wrong type, and a second unbind throws
 * because the target is cleared first.
 */
package com.elledor.webtv.module_live.teletext.nanbu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class NanBuLiveFragment_ViewBinding implements Unbinder {
  private NanBuLiveFragment target;

  @UiThread
  public NanBuLiveFragment_ViewBinding(NanBuLiveFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NanBuLiveFragment target = this.target;
    // The target field doubles as the bound flag, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
