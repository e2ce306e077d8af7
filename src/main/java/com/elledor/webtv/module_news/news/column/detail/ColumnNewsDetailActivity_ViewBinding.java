/*
 * Binds the activity's annotated views and its back-button click onto the activity's fields, and
 * clears them again on unbind; a binding can be cleared only once.
 */
package com.elledor.webtv.module_news.news.column.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ColumnNewsDetailActivity_ViewBinding implements Unbinder {
  private ColumnNewsDetailActivity target;

  private View backBtnView;

  @UiThread
  public ColumnNewsDetailActivity_ViewBinding(ColumnNewsDetailActivity target) {
    // Uses the window's decor view as the root in which the bound ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnNewsDetailActivity_ViewBinding(final ColumnNewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, with the given field description, if the id is absent or of
    // another view type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so finish is not triggered twice in a
    // row.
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
    ColumnNewsDetailActivity target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // Removing the listener stops the view from holding the activity through the inner class.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
