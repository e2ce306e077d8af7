/*
 * Binds the topic detail screen's views into TopicDetailActivity's fields and clears them again. A
 * constructor looks up each required view by id in a root view and casts it to the field's type.
 * unbind then drops the activity reference and sets every bound field to null. It must come after
 * binding and can run only once.
 */
package com.elledor.webtv.module_circle.circle.topicdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private TopicDetailActivity target;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a layout that drops one of these ids breaks binding.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.joinNum = Utils.findRequiredViewAsType(source, R.id.join_num, "field 'joinNum'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.topic_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call sees null and throws instead of nulling the
    // fields twice.
    this.target = null;

    target.cover = null;
    target.title = null;
    target.joinNum = null;
    target.summary = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.editbar = null;
  }
}
