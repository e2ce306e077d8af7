/*
 * Wires PracticeActFragment's views from a given root. It assigns the recycler view, refresh
 * layout, loading mask, search layout, spinner and search text field, plus the search button and
 * delete button. Those two buttons also get debounced click listeners that forward to
 * onViewClicked. The two clickable views are kept so that unbind can detach their listeners, and
 * unbind also nulls every bound field.
 */
package com.elledor.module_practice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

public class PracticeActFragment_ViewBinding implements Unbinder {
  private PracticeActFragment target;

  private View searchBtnView;

  private View searchDelView;

  /**
   * Every id looked up under source is fetched as a required view.
   */
  @UiThread
  public PracticeActFragment_ViewBinding(final PracticeActFragment target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    // The view is fetched once and used both as the typed field and as the click target, so the
    // field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchDel' and method 'onViewClicked'");
    target.searchDel = Utils.castView(view, R.id.search_txt_delete, "field 'searchDel'", ImageButton.class);
    searchDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeActFragment target = this.target;
    // Guards against a second unbind: that call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
    target.searchLayout = null;
    target.spinner = null;
    target.searchTxt = null;
    target.searchBtn = null;
    target.searchDel = null;

    // Clearing the listeners stops the detached views from holding on to this binding and its
    // fragment.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    searchDelView.setOnClickListener(null);
    searchDelView = null;
  }
}
