/*
 * Binds the list fragment's RecyclerView, SmartRefreshLayout and LoadingLayout fields from an
 * inflated view, and clears them again on unbind. All three ids must exist inside source with the
 * expected types. Otherwise the lookup throws, naming the field in its message.
 */
package com.elledor.webtv.module_news.news.newslist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class NewListFragment_ViewBinding implements Unbinder {
  private NewListFragment fragment;

  @UiThread
  public NewListFragment_ViewBinding(NewListFragment fragment, View source) {
    this.fragment = fragment;

    fragment.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    fragment.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    fragment.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewListFragment target = fragment;
    // A second unbind finds fragment already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
