/*
 * Looks up the views of a Town3ListActivity by resource id, assigns them to its fields, and clears
 * those fields again on unbind. The one-argument constructor searches from the window's decor
 * view, so it must run after the activity's content view has been set. Each lookup is required, so
 * a missing id or a view of the wrong type throws during binding instead of failing later.
 */
package com.elledor.webtv.module_news.news.union.town;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class Town3ListActivity_ViewBinding implements Unbinder {
  private Town3ListActivity target;

  @UiThread
  public Town3ListActivity_ViewBinding(Town3ListActivity target) {
    // Delegates with the decor view as the root, which covers the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Town3ListActivity_ViewBinding(Town3ListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Town3ListActivity target = this.target;
    // Bindings can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set back to null so the activity stops holding view references after unbind.
    target.title = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.backBtn = null;
  }
}
