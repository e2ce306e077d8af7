/*
 * Binds the list activity's toolbar title and toolbar fields from its layout and nulls them on
 * unbind. unbind can run only once, because the cleared activity reference marks the binding as
 * spent.
 */
package com.elledor.webtv.module_news.news.jlnews.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;

public class JLNewsListActivity_ViewBinding implements Unbinder {
  private JLNewsListActivity activity;

  @UiThread
  public JLNewsListActivity_ViewBinding(JLNewsListActivity activity) {
    // Searches from the window's decor view, so the content view must be set first.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    JLNewsListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolbarTitle = null;
    activity.toolbarLayout = null;
  }

  @UiThread
  public JLNewsListActivity_ViewBinding(JLNewsListActivity activity, View source) {
    this.activity = activity;

    // Throws, naming the field, if the id is missing under the source view or the view is not of
    // the expected class.
    activity.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    activity.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
  }
}
