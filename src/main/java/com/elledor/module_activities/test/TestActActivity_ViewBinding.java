/*
 * Looks up TestActActivity's act_image view as a SimpleDraweeView and stores it in imageView.
 * unbind clears the field and the target, and a second unbind throws IllegalStateException.
 */
package com.elledor.module_activities.test;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elledor.module_activities.R;

public class TestActActivity_ViewBinding implements Unbinder {
  private TestActActivity target;

  @UiThread
  public TestActActivity_ViewBinding(TestActActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActActivity_ViewBinding(TestActActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.act_image, "field 'imageView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
