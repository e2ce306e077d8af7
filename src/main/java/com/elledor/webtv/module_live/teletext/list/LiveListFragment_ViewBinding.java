/*
 * ButterKnife binding for LiveListFragment. It looks up the title text, list, refresh layout,
 * loading layout and title bar in the fragment's view and assigns them to the matching public
 * fields. It installs no click listeners, so unbind only nulls those five fields. A second unbind
 * call throws because target has already been cleared.
 */
package com.elledor.webtv.module_live.teletext.list;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  @UiThread
  public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
    this.target = target;

    // Each lookup is required, so the inflated layout must contain every one of these ids with a
    // matching view type. Otherwise binding throws before the fragment's setupViews can use them.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'mLiveRecyclerView'", ListView.class);
    target.mLliveRefresh = Utils.findRequiredViewAsType(source, R.id.live_refresh, "field 'mLliveRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.lives_loading, "field 'mLoading'", LoadingLayout.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListFragment target = this.target;
    // Guards against a double unbind, which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLiveRecyclerView = null;
    target.mLliveRefresh = null;
    target.mLoading = null;
    target.title_layout = null;
  }
}
