/*
 * Binds the activity's view fields to views found by id under a root view and wires the back
 * button to onViewClicked. The constructor fills the fields and sets the listener, unbind clears
 * both, and a second unbind throws.
 */
package com.elledor.module_practice.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.module_practice.R;

public class PracticeServiceActivity_ViewBinding implements Unbinder {
  private PracticeServiceActivity target;

  private View backBtnView;

  @UiThread
  public PracticeServiceActivity_ViewBinding(PracticeServiceActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeServiceActivity_ViewBinding(final PracticeServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs, so one burst of
    // taps calls finish once.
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
    PracticeServiceActivity target = this.target;
    // target is cleared before the fields are nulled, so any later unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // class.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
