/*
 * Looks up the views of a TownListActivity, including a plain ListView, by resource id and assigns
 * them to its fields, then clears them on unbind. The one-argument constructor searches from the
 * window's decor view, so it must run after the content view has been set. Each lookup is
 * required, so a missing id or a view of the wrong type throws during binding.
 */
package com.elledor.webtv.module_news.news.union.town;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TownListActivity_ViewBinding implements Unbinder {
  private TownListActivity target;

  @UiThread
  public TownListActivity_ViewBinding(TownListActivity target) {
    // Delegates with the decor view as the search root for all five lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TownListActivity_ViewBinding(TownListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TownListActivity target = this.target;
    // Unbind can run only once; after target has been set to null, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are set back to null once bindings are cleared.
    target.title = null;
    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
    target.backBtn = null;
  }
}
