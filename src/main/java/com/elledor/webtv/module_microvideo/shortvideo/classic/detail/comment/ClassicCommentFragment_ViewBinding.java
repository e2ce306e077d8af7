/*
 * Connects a ClassicCommentFragment to its list, refresh container and loading overlay found under
 * a given root view, and later detaches them. Each lookup checks both id and class, so a missing
 * or wrongly typed view fails while binding instead of on first use. unbind may run only once.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail.comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_microvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ClassicCommentFragment_ViewBinding implements Unbinder {
  private ClassicCommentFragment target;

  @UiThread
  public ClassicCommentFragment_ViewBinding(ClassicCommentFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassicCommentFragment target = this.target;
    // Taking the target into a local and nulling the field first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
