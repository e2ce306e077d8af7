/*
 * Fills the vote fragment's refresh layout, list and loading layout from a root view by id. unbind
 * sets those fields back to null; a second unbind throws.
 */
package com.elledor.module_activities.act.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_activities.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TeleVoteFragment_ViewBinding implements Unbinder {
  private TeleVoteFragment fragment;

  @UiThread
  public TeleVoteFragment_ViewBinding(TeleVoteFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup fails at once if the id is missing from the layout or has the wrong type.
    fragment.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    fragment.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleVoteFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind is detected by the null check above.
    this.fragment = null;

    fragment.refresh = null;
    fragment.recyclerView = null;
    fragment.layout = null;
  }
}
