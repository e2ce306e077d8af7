/*
 * Fills UserListFragment's loadMask, recyclerView and refresh fields from the fragment's view and
 * nulls them on unbind. There is only the two-argument constructor, so the caller supplies the
 * view. A missing id or a wrong type throws, and a second unbind throws.
 */
package com.elledor.webtv.module_circle.circle.userlist.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class UserListFragment_ViewBinding implements Unbinder {
  private UserListFragment target;

  @UiThread
  public UserListFragment_ViewBinding(UserListFragment target, View source) {
    this.target = target;

    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails the null check.
    this.target = null;

    target.loadMask = null;
    target.recyclerView = null;
    target.refresh = null;
  }
}
