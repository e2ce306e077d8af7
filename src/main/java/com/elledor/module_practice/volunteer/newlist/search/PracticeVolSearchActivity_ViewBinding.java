/*
 * Connects the activity to its layout: it finds each required view by id, puts it into the
 * activity's public fields, and sends clicks on the search, back and delete views to
 * onViewClicked. It keeps its own references to those three clickable views so that unbind can
 * remove their listeners and clear the activity's fields.
 */
package com.elledor.module_practice.volunteer.newlist.search;

import android.view.View;
import android.widget.EditText;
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

public class PracticeVolSearchActivity_ViewBinding implements Unbinder {
  private PracticeVolSearchActivity target;

  private View searchBtnView;

  private View backBtnView;

  private View searchDeleteView;

  @UiThread
  public PracticeVolSearchActivity_ViewBinding(PracticeVolSearchActivity target) {
    // With no root given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeVolSearchActivity_ViewBinding(final PracticeVolSearchActivity target, View source) {
    this.target = target;

    View view;
    // The search button is both a field and a click target, so one lookup serves both; a missing
    // required view makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
    searchDeleteView = view;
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
    PracticeVolSearchActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBtn = null;
    target.searchTxt = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
  }
}
