/*
 * Binds PracticeScoreShopFragment's recycleView, refresh and loadMask fields from a source view
 * and later releases them. Each lookup in the constructor is required, so a layout without one of
 * the three ids makes construction throw.
 */
package com.elledor.module_practice.score.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreShopFragment_ViewBinding implements Unbinder {
  private PracticeScoreShopFragment target;

  @UiThread
  public PracticeScoreShopFragment_ViewBinding(PracticeScoreShopFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeScoreShopFragment target = this.target;
    // The target is cleared before the fields are, so the null check above turns any second unbind
    // into an IllegalStateException instead of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
