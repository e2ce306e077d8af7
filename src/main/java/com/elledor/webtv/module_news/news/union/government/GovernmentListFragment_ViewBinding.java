/*
 * Binds the views of GovernmentListFragment's layout by id; unbind clears them.
 */
package com.elledor.webtv.module_news.news.union.government;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * There is only the (target, source) constructor, so the caller passes the fragment's root view.
 */
public class GovernmentListFragment_ViewBinding implements Unbinder {
  private GovernmentListFragment target;

  @UiThread
  public GovernmentListFragment_ViewBinding(GovernmentListFragment target, View source) {
    this.target = target;

    // Here mTitle is the TextView bound to R.id.title. In GovernmentListActivity, mTitle is the
    // String extra and the view is title.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // Each required lookup throws if its id is missing or its class differs, naming the field.
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovernmentListFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's five view fields are null from here on.
    target.mTitle = null;
    target.gridview = null;
    target.refresh = null;
    target.loadMask = null;
    target.barlayout = null;
  }
}
