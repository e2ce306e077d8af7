/*
 * Finds the activity's views inside a given root view, assigns them to its bound fields, and
 * connects the back and add buttons to onViewClicked. The button views are kept so that unbind can
 * detach their listeners and clear every field it set.
 */
package com.elledor.webtv.module_circle.circle.practice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeCircleActivity_ViewBinding implements Unbinder {
  private PracticeCircleActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View backBtnView;

  private View addBtnView;

  @UiThread
  public PracticeCircleActivity_ViewBinding(PracticeCircleActivity target) {
    // With no root given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeCircleActivity_ViewBinding(final PracticeCircleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has another type, so the layout must
    // contain every one of these ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // The debouncing listener filters out rapid repeat clicks before passing the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeCircleActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
    target.editbar = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
