/*
 * Binds the views of SmallVideoFragment's layout by id; unbind clears them.
 */
package com.elledor.webtv.module_news.news.smallvideo.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Has no target-only constructor, so the caller must pass the fragment's inflated root view as
 * source.
 */
public class SmallVideoFragment_ViewBinding implements Unbinder {
  private SmallVideoFragment target;

  @UiThread
  public SmallVideoFragment_ViewBinding(SmallVideoFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, naming the field
    // in the message.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
    target.activityListVideo = Utils.findRequiredViewAsType(source, R.id.activity_list_video, "field 'activityListVideo'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are null after unbind, so fragment code that runs after its view is gone
    // must not rely on them.
    target.refresh = null;
    target.loadMask = null;
    target.activityListVideo = null;
    target.recyclerView = null;
  }
}
