/*
 * Fills the title text and toolbar fields of a JLMultiNewsActivity from a root view, and clears
 * them on unbind. Both views must exist in the layout with the expected types, or construction
 * fails.
 */
package com.elledor.webtv.module_news.news.jlnews.multi;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;

public class JLMultiNewsActivity_ViewBinding implements Unbinder {
  private JLMultiNewsActivity target;

  @UiThread
  public JLMultiNewsActivity_ViewBinding(JLMultiNewsActivity target) {
    // With no root view given, the window's decor view is searched. The activity's content must
    // therefore already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JLMultiNewsActivity_ViewBinding(JLMultiNewsActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JLMultiNewsActivity target = this.target;
    // Guards against a second unbind. After the first call target is null, so this throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarLayout = null;
  }
}
