/*
 * Binds the donation form's six text fields and two buttons to the activity and routes both clicks
 * to onViewClicked. The one-argument constructor uses the window's decor view as the search root.
 * unbind clears the same fields and listeners, and may run only once per binding.
 */
package com.elledor.module_practice.donate.detail;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeDonateDetailActivity_ViewBinding implements Unbinder {
  private PracticeDonateDetailActivity activity;

  private View backButton;
  private View commitButton;

  @UiThread
  public PracticeDonateDetailActivity_ViewBinding(PracticeDonateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeDonateDetailActivity_ViewBinding(final PracticeDonateDetailActivity target,
      View source) {
    this.activity = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not an
    // EditText, so layout changes must keep these ids and types.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.postNum = Utils.findRequiredViewAsType(source, R.id.post_num, "field 'postNum'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    // Both buttons share one handler, and onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backButton = view;
    // The debouncing listener drops a click that arrives too soon after a previous one, which
    // limits duplicate submits from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    commitButton = view;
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
    PracticeDonateDetailActivity target = this.activity;
    // A second unbind call fails here because the first call set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.name = null;
    target.address = null;
    target.postNum = null;
    target.phone = null;
    target.content = null;
    target.remark = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    backButton.setOnClickListener(null);
    backButton = null;
    commitButton.setOnClickListener(null);
    commitButton = null;
  }
}
