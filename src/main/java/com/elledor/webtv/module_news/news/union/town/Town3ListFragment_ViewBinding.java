/*
 * Assigns five views of a Town3ListFragment, found under a given root view, to its fields and
 * clears them again on unbind. There is only the two-argument constructor, so the caller must
 * supply the inflated root. Each lookup is required, so a missing id or a view of the wrong type
 * throws as soon as binding runs.
 */
package com.elledor.webtv.module_news.news.union.town;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class Town3ListFragment_ViewBinding implements Unbinder {
  private Town3ListFragment target;

  @UiThread
  public Town3ListFragment_ViewBinding(Town3ListFragment target, View source) {
    this.target = target;

    // mTitle is looked up under R.id.title, and barlayout under R.id.barlayout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Town3ListFragment target = this.target;
    // The target is taken and cleared first, so a repeated unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer references views of a layout that may be
    // discarded.
    target.mTitle = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.barlayout = null;
  }
}
