/*
 * Looks up DefaultActivity's back button and title views in ButterKnife style and stores them in
 * the activity's fields, then sets those fields back to null on unbind.
 */
package com.elledor.module_home.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_home.R;

public class DefaultActivity_ViewBinding implements Unbinder {
  private DefaultActivity target;

  @UiThread
  public DefaultActivity_ViewBinding(DefaultActivity target) {
    // With no source view given, the lookups search the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultActivity_ViewBinding(DefaultActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.mTitle = null;
  }
}
