/*
 * Connects the donation list activity's annotated fields and back-button click to views in its
 * layout, and removes those links on unbind.
 */
package com.elledor.module_practice.donate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeDonateListActivity_ViewBinding implements Unbinder {
  private PracticeDonateListActivity target;

  private View backBtnView;

  @UiThread
  public PracticeDonateListActivity_ViewBinding(PracticeDonateListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeDonateListActivity_ViewBinding(final PracticeDonateListActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The back button is kept so that unbind can remove its listener. The debouncing listener
    // ignores rapid repeated taps before it calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDonateListActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the click listener drops the references to the views so they are not
    // held after unbinding.
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
