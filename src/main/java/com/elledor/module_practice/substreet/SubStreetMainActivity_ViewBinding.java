/*
 * Binds the activity's title TextView and Toolbar, and releases them in unbind. The one-argument
 * constructor uses the activity window's decor view as the search root, so it must run after the
 * content view is set, while the two-argument form searches any given view. Once unbind has run, a
 * second call throws IllegalStateException.
 */
package com.elledor.module_practice.substreet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class SubStreetMainActivity_ViewBinding implements Unbinder {
  private SubStreetMainActivity target;

  @UiThread
  public SubStreetMainActivity_ViewBinding(SubStreetMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubStreetMainActivity_ViewBinding(SubStreetMainActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubStreetMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
  }
}
