/*
 * Attaches NewsListActivity's toolbar title TextView and Toolbar to its fields, and sets them back
 * to null on unbind.
 */
package com.elledor.webtv.module_news.news.newslist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity activity;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity activity) {
    // Without an explicit root, the views are searched for in the whole window through its decor
    // view. This means the content view must already be set when the binding is made.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity activity, View source) {
    this.activity = activity;

    activity.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    activity.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity target = activity;
    // Unbinding twice throws, because the first call already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.toolbarTitle = null;
    target.toolbarLayout = null;
  }
}
