/*
 * Looks up six views of the post detail screen under a root view and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor uses the
 * window's decor view as root, so the activity's layout must already be set. Each binding can be
 * unbound once.
 */
package com.elledor.webtv.module_broke.scoop.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_broke.R;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; null afterwards marks the bindings as cleared.
   */
  private ScoopDetailActivity activity;

  @UiThread
  public ScoopDetailActivity_ViewBinding(ScoopDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ScoopDetailActivity_ViewBinding(ScoopDetailActivity activity, View view) {
    this.activity = activity;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    activity.shareBtn = Utils.findRequiredViewAsType(view, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    activity.listView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'listView'", ListView.class);
    activity.layoutMask = Utils.findRequiredViewAsType(view, R.id.layout_mask, "field 'layoutMask'", LoadingLayout.class);
    activity.backBtn = Utils.findRequiredViewAsType(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // The field is typed as a RelativeLayout even though its name suggests a title, and it is
    // bound to the scp_detail id.
    activity.scpTitle = Utils.findRequiredViewAsType(view, R.id.scp_detail, "field 'scpTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoopDetailActivity activity = this.activity;
    // Calling unbind twice fails here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.shareBtn = null;
    activity.title = null;
    activity.listView = null;
    activity.layoutMask = null;
    activity.backBtn = null;
    activity.scpTitle = null;
  }
}
