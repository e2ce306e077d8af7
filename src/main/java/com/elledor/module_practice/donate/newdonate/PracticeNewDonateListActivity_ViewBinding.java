/*
 * Wires the list screen's back button and two images to the activity's onViewClicked, searching
 * from the decor view when built with only the activity. It binds no fields, so unbind only clears
 * the stored activity and removes the three click listeners. unbind throws if called a second
 * time.
 */
package com.elledor.module_practice.donate.newdonate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeNewDonateListActivity_ViewBinding implements Unbinder {
  private PracticeNewDonateListActivity activity;

  private View backButton;
  private View imageOneView;
  private View imageTwoView;

  @UiThread
  public PracticeNewDonateListActivity_ViewBinding(PracticeNewDonateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeNewDonateListActivity_ViewBinding(final PracticeNewDonateListActivity target,
      View source) {
    this.activity = target;

    View view;
    // Each findRequiredView call throws if its id is missing, so all three ids must exist in the
    // list layout.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backButton = view;
    // The debouncing listener ignores a tap that comes too soon after a previous one, which limits
    // repeated navigation from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_one, "method 'onViewClicked'");
    imageOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_two, "method 'onViewClicked'");
    imageTwoView = view;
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
    PracticeNewDonateListActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;


    // Removing the listeners ends the anonymous classes' hold on the activity once the binding is
    // cleared.
    backButton.setOnClickListener(null);
    backButton = null;
    imageOneView.setOnClickListener(null);
    imageOneView = null;
    imageTwoView.setOnClickListener(null);
    imageTwoView = null;
  }
}
