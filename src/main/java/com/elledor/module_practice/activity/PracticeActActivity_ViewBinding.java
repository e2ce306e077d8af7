/*
 * Wires PracticeActActivity's views: it finds the title text view and attaches debounced click
 * listeners to the back and search buttons. Both listeners call onViewClicked, which tells the
 * buttons apart by id. The button views are kept so that unbind can detach their listeners and
 * clear every reference.
 */
package com.elledor.module_practice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeActActivity_ViewBinding implements Unbinder {
  private PracticeActActivity target;

  private View backBtnView;

  private View searchBtnView;

  @UiThread
  public PracticeActActivity_ViewBinding(PracticeActActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActActivity_ViewBinding(final PracticeActActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeActActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
