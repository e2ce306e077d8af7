/*
 * Binds the fragment's views for ButterKnife: it looks up each required view in source, assigns it
 * to the fragment's public fields, and sends clicks on the search, become and delete views to
 * onViewClicked. unbind reverses this and can succeed only once.
 */
package com.elledor.module_practice.volunteer.list;

import android.view.View;
import android.widget.RelativeLayout;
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

public class PracticeVolunteerFragment_ViewBinding implements Unbinder {
  /**
   * target stays set until unbind; once it is null, the bindings have been cleared.
   */
  private PracticeVolunteerFragment target;

  /**
   * The click views are kept so that unbind can detach their listeners.
   */
  private View searchBtnView;

  private View becomeBtnView;

  private View searchDeleteView;

  @UiThread
  public PracticeVolunteerFragment_ViewBinding(final PracticeVolunteerFragment target,
      View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // search_btn is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // become_btn and search_delete have no fields; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.become_btn, "method 'onViewClicked'");
    becomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
    searchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeVolunteerFragment target = this.target;
    // A second unbind throws IllegalStateException because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.loadMask = null;
    target.bottomLayout = null;
    target.refresh = null;
    target.searchBtn = null;
    target.searchTxt = null;
    target.topLayout = null;

    // Clearing the listeners stops the views from keeping the fragment reachable after unbind.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    becomeBtnView.setOnClickListener(null);
    becomeBtnView = null;
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
  }
}
