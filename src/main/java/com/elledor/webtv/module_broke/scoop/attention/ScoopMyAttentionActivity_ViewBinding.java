/*
 * Looks up five views of the followed-posts screen under a root view and stores them in the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor uses
 * the window's decor view as root, so it has to run after the activity's layout is set. Each
 * binding can be unbound once.
 */
package com.elledor.webtv.module_broke.scoop.attention;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_broke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopMyAttentionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; null afterwards marks the bindings as cleared.
   */
  private ScoopMyAttentionActivity activity;

  @UiThread
  public ScoopMyAttentionActivity_ViewBinding(ScoopMyAttentionActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ScoopMyAttentionActivity_ViewBinding(ScoopMyAttentionActivity activity, View view) {
    this.activity = activity;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type,
    // so a layout mismatch surfaces at bind time.
    activity.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    activity.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    activity.loadMask = Utils.findRequiredViewAsType(view, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    activity.backBtn = Utils.findRequiredViewAsType(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoopMyAttentionActivity activity = this.activity;
    // A second unbind on the same binding fails here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTitle = null;
    activity.recyclerView = null;
    activity.refresh = null;
    activity.loadMask = null;
    activity.backBtn = null;
  }
}
