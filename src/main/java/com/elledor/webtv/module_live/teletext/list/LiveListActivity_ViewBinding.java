/*
 * ButterKnife binding for LiveListActivity. It fills the activity's title, list, refresh, loading
 * and title-button fields from a view tree, and sends clicks on both title buttons to
 * onViewClicked. It keeps its own references to the two button views so unbind can remove their
 * listeners after the activity's fields have been cleared. unbind may run only once: the second
 * call finds target null and throws.
 */
package com.elledor.webtv.module_live.teletext.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  private View titleLeftView;

  private View titleRightView;

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target) {
    // With no explicit source, the activity's whole window decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveListActivity_ViewBinding(final LiveListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'mLiveRecyclerView'", ListView.class);
    target.mLliveRefresh = Utils.findRequiredViewAsType(source, R.id.live_refresh, "field 'mLliveRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.lives_loading, "field 'mLoading'", LoadingLayout.class);
    // The view is fetched once as a plain View and then cast. The raw reference is kept in
    // titleLeftView so unbind can detach the listener even after target.titleLeft is nulled.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both title buttons share one handler, which receives the clicked view and can use it to
        // tell them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeat call fails fast on the check above.
    this.target = null;

    target.mTitle = null;
    target.mLiveRecyclerView = null;
    target.mLliveRefresh = null;
    target.mLoading = null;
    target.titleLeft = null;
    target.titleRight = null;

    // Listeners are removed so the button views no longer hold the anonymous listeners, which
    // reference the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
