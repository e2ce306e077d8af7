/*
 * Binds the moment fragment's four annotated views by looking each one up by id in the given root
 * view and casting it to the field's type, and clears them again on unbind. Binding happens once,
 * in the constructor. unbind nulls the fields and drops the fragment reference, so a second unbind
 * call throws IllegalStateException.
 */
package com.elledor.webtv.module_circle.circle.moment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class CircleMomentFragment_ViewBinding implements Unbinder {
  private CircleMomentFragment target;

  @UiThread
  public CircleMomentFragment_ViewBinding(CircleMomentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is absent from the layout
    // or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMomentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadMask = null;
    target.refresh = null;
    target.editbar = null;
  }
}
