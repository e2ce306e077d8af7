/*
 * Connects the fragment's three view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. Each lookup is required and typed, so a missing view or a wrong
 * view type fails at bind time. The first unbind sets the target to null, so a second call throws
 * instead of clearing the fields twice.
 */
package com.elledor.webtv.module_news.news.nanbu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class NanBuNewsFragment_ViewBinding implements Unbinder {
  private NanBuNewsFragment target;

  @UiThread
  public NanBuNewsFragment_ViewBinding(NanBuNewsFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NanBuNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.loadMask = null;
    target.refreshLayout = null;
  }
}
