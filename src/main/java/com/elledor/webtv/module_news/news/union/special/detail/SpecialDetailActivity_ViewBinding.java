/*
 * Binds the activity's views by id: the constructors look up each required view under a source
 * view, the decor view by default, and assign it to the matching public field, and unbind clears
 * those fields and the stored target. Utils.findRequiredViewAsType throws if a view is absent or
 * of another type, naming the field in the message.
 */
package com.elledor.webtv.module_news.news.union.special.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class SpecialDetailActivity_ViewBinding implements Unbinder {
  private SpecialDetailActivity target;

  @UiThread
  public SpecialDetailActivity_ViewBinding(SpecialDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialDetailActivity_ViewBinding(SpecialDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.goTop = Utils.findRequiredViewAsType(source, R.id.go_top, "field 'goTop'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialDetailActivity target = this.target;
    // A second unbind call throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once they are unbound.
    target.title = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.goTop = null;
    target.back = null;
    target.shareBtn = null;
    target.divider = null;
  }
}
