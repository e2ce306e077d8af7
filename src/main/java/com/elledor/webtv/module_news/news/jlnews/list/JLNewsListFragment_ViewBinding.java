/*
 * Fills the three view fields of a JLNewsListFragment by looking each one up by id in the given
 * root view, and clears them again on unbind. The constructor must run before the fragment touches
 * recycleView, refreshLayout or loadMask. unbind may be called only once per binding.
 */
package com.elledor.webtv.module_news.news.jlnews.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class JLNewsListFragment_ViewBinding implements Unbinder {
  private JLNewsListFragment target;

  @UiThread
  public JLNewsListFragment_ViewBinding(JLNewsListFragment target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the id is missing from the layout or the
    // view is not of the expected class.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JLNewsListFragment target = this.target;
    // A second unbind throws, because the first one set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.loadMask = null;
  }
}
