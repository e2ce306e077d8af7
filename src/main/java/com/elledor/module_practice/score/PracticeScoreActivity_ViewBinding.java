/*
 * Binds the activity's back_btn: it looks the view up in the given tree and forwards its clicks to
 * onViewClicked through a debouncing listener. unbind detaches that listener.
 */
package com.elledor.module_practice.score;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeScoreActivity_ViewBinding implements Unbinder {
  private PracticeScoreActivity target;

  private View backView;

  @UiThread
  public PracticeScoreActivity_ViewBinding(PracticeScoreActivity target) {
    // Searches the window's decor view, so back_btn is found wherever it sits in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeScoreActivity_ViewBinding(final PracticeScoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
