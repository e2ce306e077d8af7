/*
 * Binds five views of a GovernmentListActivity into its public fields by resource id, and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view,
 * and the two-argument form searches any given root. After unbind the binding holds no activity,
 * and unbind may run only once.
 */
package com.elledor.webtv.module_news.news.union.government;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class GovernmentListActivity_ViewBinding implements Unbinder {
  private GovernmentListActivity target;

  @UiThread
  public GovernmentListActivity_ViewBinding(GovernmentListActivity target) {
    // The decor view is the window's top view, so every view in the activity's content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GovernmentListActivity_ViewBinding(GovernmentListActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the quoted field if the id is missing or the
    // view is of another class, so a bad layout shows up here and not later as a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovernmentListActivity target = this.target;
    // Clearing the stored target first lets a second unbind call be detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.gridview = null;
    target.refresh = null;
    target.loadMask = null;
    target.backBtn = null;
  }
}
