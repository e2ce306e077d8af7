/*
 * Wires the activity's back button to its onViewClicked method and removes that wiring on unbind.
 * The debouncing listener filters out rapid repeat taps. unbind may run only once: it clears
 * target first, so a second call throws IllegalStateException.
 */
package com.elledor.module_practice.score.mine.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeScoreMyActActivity_ViewBinding implements Unbinder {
  private PracticeScoreMyActActivity target;

  private View backBtnView;

  @UiThread
  public PracticeScoreMyActActivity_ViewBinding(PracticeScoreMyActActivity target) {
    // When no root view is given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeScoreMyActActivity_ViewBinding(final PracticeScoreMyActActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if back_btn is missing from the layout; the description string names
    // the bound method in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeScoreMyActActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
