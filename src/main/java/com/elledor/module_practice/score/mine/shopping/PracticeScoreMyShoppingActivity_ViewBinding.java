/*
 * Wires the activity's back button to onViewClicked through a debouncing click listener, finding
 * the view in the window's decor view unless another root view is given, and undoes that wiring in
 * unbind.
 */
package com.elledor.module_practice.score.mine.shopping;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeScoreMyShoppingActivity_ViewBinding implements Unbinder {
  private PracticeScoreMyShoppingActivity target;

  private View viewBackBtn;

  @UiThread
  public PracticeScoreMyShoppingActivity_ViewBinding(
      PracticeScoreMyShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeScoreMyShoppingActivity_ViewBinding(final PracticeScoreMyShoppingActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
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
    // unbind may run only once: a second call throws because target is already cleared, and the
    // listener is removed so the view no longer calls back into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
