/*
 * Binds SubStreetShowActivity's title, toolbar, recycleView, refresh and loadMask fields to views
 * found by id, and unbind clears those five fields again. The one-argument constructor searches
 * the whole window, while the two-argument one searches any given root. Each binding object serves
 * one target and can be unbound once.
 */
package com.elledor.module_practice.substreet.show;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class SubStreetShowActivity_ViewBinding implements Unbinder {
  private SubStreetShowActivity target;

  @UiThread
  public SubStreetShowActivity_ViewBinding(SubStreetShowActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubStreetShowActivity_ViewBinding(SubStreetShowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all five ids with these widget classes.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubStreetShowActivity target = this.target;
    // target is read into a local and nulled before the fields are cleared, so any later unbind
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
