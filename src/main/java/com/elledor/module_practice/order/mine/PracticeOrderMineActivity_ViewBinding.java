/*
 * Connects the order list activity to its layout. The constructor looks up three required views
 * and wires the back button. unbind clears those references and the click listener.
 */
package com.elledor.module_practice.order.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderMineActivity_ViewBinding implements Unbinder {
  private PracticeOrderMineActivity target;

  private View backBtnView;

  @UiThread
  public PracticeOrderMineActivity_ViewBinding(PracticeOrderMineActivity target) {
    // With only an activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeOrderMineActivity_ViewBinding(final PracticeOrderMineActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, so a layout change fails at
    // bind time rather than later.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // The debouncing listener ignores quick repeat taps, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeOrderMineActivity target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
