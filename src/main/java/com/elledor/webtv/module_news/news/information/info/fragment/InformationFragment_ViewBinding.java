/*
 * Attaches three views from an inflated view tree to fields of InformationFragment, and detaches
 * them again. The constructor looks up each id in source and checks that it is present and of the
 * expected class. unbind nulls the same fields and can run only once per binding.
 */
package com.elledor.webtv.module_news.news.information.info.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  @UiThread
  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class; the
    // quoted text names the field in that error.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    // After the first unbind, target is null, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment holding none of these views after unbinding.
    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
