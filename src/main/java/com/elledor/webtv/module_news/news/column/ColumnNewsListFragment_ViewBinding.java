/*
 * Finds the fragment's recycler view and loading mask under a given root view, assigns them to its
 * fields, and nulls them on unbind. A root view must always be passed in. Calling unbind a second
 * time throws, because the target is cleared on the first call.
 */
package com.elledor.webtv.module_news.news.column;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.weavey.loading.lib.LoadingLayout;

public class ColumnNewsListFragment_ViewBinding implements Unbinder {
  private ColumnNewsListFragment target;

  @UiThread
  public ColumnNewsListFragment_ViewBinding(ColumnNewsListFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnNewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.loadMask = null;
  }
}
