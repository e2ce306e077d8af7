/*
 * Binds NewLiveListFragment's fields to views found under a source view and routes back-button
 * clicks to onViewClicked. The constructor must run after the layout is inflated, because each
 * required lookup fails when its id is absent. unbind undoes this once: it nulls the fragment's
 * fields and detaches the listener from the kept back button view.
 */
package com.elledor.webtv.module_live.teletext.newlivelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class NewLiveListFragment_ViewBinding implements Unbinder {
  private NewLiveListFragment target;

  /**
   * Kept only so unbind can remove the click listener set here; the fragment's backBtn field is
   * nulled separately.
   */
  private View backBtnView;

  @UiThread
  public NewLiveListFragment_ViewBinding(final NewLiveListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if back_btn is not under source, so a layout without it fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops clicks that come in quick succession after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.newliveRecycleview = Utils.findRequiredViewAsType(source, R.id.newlive_recycleview, "field 'newliveRecycleview'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLiveListFragment target = this.target;
    // A second unbind call ends here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.mTitle = null;
    target.newliveRecycleview = null;
    target.loadMask = null;
    target.refreshLayout = null;
    target.titleLayout = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
