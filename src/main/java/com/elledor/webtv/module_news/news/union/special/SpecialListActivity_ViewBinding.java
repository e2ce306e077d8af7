/*
 * Looks up five required views of a SpecialListActivity by resource id and assigns them to its
 * fields, then sets those fields back to null on unbind. The one-argument constructor searches the
 * window's decor view, so it must run after the activity's content view is set. Each binding can
 * be unbound only once.
 */
package com.elledor.webtv.module_news.news.union.special;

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

public class SpecialListActivity_ViewBinding implements Unbinder {
  private SpecialListActivity target;

  @UiThread
  public SpecialListActivity_ViewBinding(SpecialListActivity target) {
    // Searching from the decor view lets any id in the activity's whole window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialListActivity_ViewBinding(SpecialListActivity target, View source) {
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
    SpecialListActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
    target.backBtn = null;
  }
}
