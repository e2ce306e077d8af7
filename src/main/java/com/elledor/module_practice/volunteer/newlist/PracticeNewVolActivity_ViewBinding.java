/*
 * Binds the back button of PracticeNewVolActivity to its onViewClicked method through a debouncing
 * click listener. When no source view is given, it looks the button up in the window's decor view.
 * unbind clears the listener and the references, and a second unbind throws IllegalStateException.
 */
package com.elledor.module_practice.volunteer.newlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeNewVolActivity_ViewBinding implements Unbinder {
  private PracticeNewVolActivity target;

  private View backBtnView;

  @UiThread
  public PracticeNewVolActivity_ViewBinding(PracticeNewVolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeNewVolActivity_ViewBinding(final PracticeNewVolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when R.id.back_btn is absent from the source, and the description
    // string names the method the view was needed for.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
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
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
