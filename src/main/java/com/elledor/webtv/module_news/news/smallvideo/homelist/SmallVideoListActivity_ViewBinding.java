/*
 * Binds the views of SmallVideoListActivity's layout by id; unbind clears them.
 */
package com.elledor.webtv.module_news.news.smallvideo.homelist;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.elledor.cloud.webtv.module_news.R;

public class SmallVideoListActivity_ViewBinding implements Unbinder {
  private SmallVideoListActivity target;

  @UiThread
  public SmallVideoListActivity_ViewBinding(SmallVideoListActivity target) {
    // Looks the views up under the activity's decor view, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoListActivity_ViewBinding(SmallVideoListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view class. R.id.recycle_view fills
    // the field recycleView.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoListActivity target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's three view fields are null from here on.
    target.recycleView = null;
    target.toolbar = null;
    target.next = null;
  }
}
