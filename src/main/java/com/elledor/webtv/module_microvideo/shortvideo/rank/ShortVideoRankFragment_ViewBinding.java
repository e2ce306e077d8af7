/*
 * Wires the rank fragment's list, pull-to-refresh container and loading mask to its fields. It
 * also routes taps on the week, total and refresh controls to the fragment's single onViewClicked
 * handler, which has to tell them apart by the view passed in. The constructor must run before the
 * fragment touches those fields, and unbind reverses every step; calling unbind a second time
 * throws.
 */
package com.elledor.webtv.module_microvideo.shortvideo.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_microvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoRankFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private ShortVideoRankFragment target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners; the fragment has no
   * field for them.
   */
  private View viewWeekRank;

  private View viewTotalRank;

  private View viewRefreshBtn;

  @UiThread
  public ShortVideoRankFragment_ViewBinding(final ShortVideoRankFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type, so a layout change fails at bind time instead of later as a null.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.week_rank, "method 'onViewClicked'");
    viewWeekRank = view;
    // The debouncing listener drops a second tap that arrives in quick succession, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_rank, "method 'onViewClicked'");
    viewTotalRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onViewClicked'");
    viewRefreshBtn = view;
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
    ShortVideoRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the check above.
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // Removing each listener drops the anonymous class that holds the fragment, so the views stop
    // referencing it.
    viewWeekRank.setOnClickListener(null);
    viewWeekRank = null;
    viewTotalRank.setOnClickListener(null);
    viewTotalRank = null;
    viewRefreshBtn.setOnClickListener(null);
    viewRefreshBtn = null;
  }
}
