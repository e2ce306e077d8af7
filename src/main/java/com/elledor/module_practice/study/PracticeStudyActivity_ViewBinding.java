/*
 * Binds the study activity's title, list, refresh layout and loading mask fields to views found by
 * id, and wires the back button to onViewClicked. The constructor fills the fields and sets the
 * listener, unbind nulls the same fields and removes the listener, and calling unbind twice
 * throws.
 */
package com.elledor.module_practice.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeStudyActivity_ViewBinding implements Unbinder {
  private PracticeStudyActivity target;

  private View backBtnView;

  @UiThread
  public PracticeStudyActivity_ViewBinding(PracticeStudyActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeStudyActivity_ViewBinding(final PracticeStudyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has a different type, and the quoted
    // text names the field in the error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // The debouncing listener filters rapid repeated clicks, so a burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeStudyActivity target = this.target;
    // target is cleared before the fields, so any later call fails on this check instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // Removing the listener drops the back button's reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
