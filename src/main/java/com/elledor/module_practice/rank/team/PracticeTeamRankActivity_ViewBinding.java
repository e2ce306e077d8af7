/*
 * Binds the team rank activity's views and back-button click from a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup names the field it fills, and unbind can succeed only once because it nulls the stored
 * target.
 */
package com.elledor.module_practice.rank.team;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeTeamRankActivity_ViewBinding implements Unbinder {
  private PracticeTeamRankActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View backBtnView;

  @UiThread
  public PracticeTeamRankActivity_ViewBinding(PracticeTeamRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeTeamRankActivity_ViewBinding(final PracticeTeamRankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    backBtnView = view;
    // The debounced listener sends back-button clicks to onViewClicked, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These three views are required and type-checked the same way the back button is, so the
    // layout must contain all four ids.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeTeamRankActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
