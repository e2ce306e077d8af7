/*
 * Binds the four views of FriendListFragment from an inflated layout and clears them again on
 * unbind. The constructor fills the public fields the fragment reads. Each lookup is required, so
 * a layout that lacks one of these ids fails when binding happens rather than later, when the
 * field is first used.
 */
package com.elledor.webtv.module_user.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class FriendListFragment_ViewBinding implements Unbinder {
  private FriendListFragment target;

  @UiThread
  public FriendListFragment_ViewBinding(FriendListFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'mLoadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.friendNum = Utils.findRequiredViewAsType(source, R.id.friendNum, "field 'friendNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.mLoadingLayout = null;
    target.recyclerView = null;
    target.friendNum = null;
  }
}
