/*
 * Looks up the program activity's toolbar title and toolbar by resource id and stores them in its
 * fields. unbind nulls them again and clears the target, so a second unbind throws.
 */
package com.elledor.webtv.module_news.news.information.program;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;

public class ProgramActivity_ViewBinding implements Unbinder {
  private ProgramActivity target;

  @UiThread
  public ProgramActivity_ViewBinding(ProgramActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramActivity_ViewBinding(ProgramActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarLayout = null;
  }
}
