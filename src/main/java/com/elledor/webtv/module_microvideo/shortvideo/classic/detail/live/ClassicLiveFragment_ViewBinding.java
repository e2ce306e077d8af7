/*
 * Binds the fragment's recycleView and loadMask fields to views found by id under the given root
 * view. findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears
 * both fields and the link to the fragment.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_microvideo.R;
import com.weavey.loading.lib.LoadingLayout;

public class ClassicLiveFragment_ViewBinding implements Unbinder {
  private ClassicLiveFragment target;

  @UiThread
  public ClassicLiveFragment_ViewBinding(ClassicLiveFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassicLiveFragment target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.loadMask = null;
  }
}
