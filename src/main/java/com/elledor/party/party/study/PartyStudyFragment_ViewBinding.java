/*
 * Binds the fragment's four annotated views and four click targets from an inflated layout, and
 * fails if a required view is missing or of the wrong type. All four click listeners are debounced
 * and route to the fragment's single onClick, which tells them apart by view id. unbind nulls the
 * fragment's view fields and detaches the listeners, and may run only once.
 */
package com.elledor.party.party.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PartyStudyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private PartyStudyFragment target;

  private View viewCenter;

  private View viewScoreRule;

  private View viewSearchBar;

  private View viewBackBtn;

  @UiThread
  public PartyStudyFragment_ViewBinding(final PartyStudyFragment target, View source) {
    this.target = target;

    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // Each click view is kept in a field so that unbind can detach its listener later.
    viewCenter = Utils.findRequiredView(source, R.id.center, "method 'onClick'");
    viewCenter.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewScoreRule = Utils.findRequiredView(source, R.id.score_rule, "method 'onClick'");
    viewScoreRule.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewSearchBar = Utils.findRequiredView(source, R.id.search_bar, "method 'onClick'");
    viewSearchBar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewBackBtn = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    viewBackBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyStudyFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to views of the unbound layout.
    target.score = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;

    viewCenter.setOnClickListener(null);
    viewCenter = null;
    viewScoreRule.setOnClickListener(null);
    viewScoreRule = null;
    viewSearchBar.setOnClickListener(null);
    viewSearchBar = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
