/*
 * Wires the fragment's btn_teach view, found in the given source view, to the fragment's onClick
 * and detaches it in unbind. Unlike the activity bindings, no constructor searches a window, so
 * the caller must pass the fragment's content view.
 */
package com.elledor.webtv.module_user.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

public class TeachFragment_ViewBinding implements Unbinder {
  private TeachFragment target;

  private View viewBtnTeach;

  @UiThread
  public TeachFragment_ViewBinding(final TeachFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_teach, "method 'onClick'");
    viewBtnTeach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target becomes null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the view's reference to the fragment captured by the handler.
    viewBtnTeach.setOnClickListener(null);
    viewBtnTeach = null;
  }
}
