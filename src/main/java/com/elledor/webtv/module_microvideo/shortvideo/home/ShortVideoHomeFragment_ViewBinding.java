/*
 * Connects a ShortVideoHomeFragment to its list, refresh container and loading overlay under a
 * given root view and clears them again on unbind. It matches the comment-fragment binding field
 * for field, including the checked lookups that fail early on a missing or mistyped view.
 */
package com.elledor.webtv.module_microvideo.shortvideo.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_microvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoHomeFragment_ViewBinding implements Unbinder {
  private ShortVideoHomeFragment target;

  @UiThread
  public ShortVideoHomeFragment_ViewBinding(ShortVideoHomeFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoHomeFragment target = this.target;
    // A second unbind finds the field already null and throws, so the fragment's references are
    // cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
