/*
 * Binds PartyDepartmentFragment's search field, list, refresh layout and loading mask to views
 * found under the given root. Clicks on search_btn and search_delete both go to the single
 * onClick(View), which tells them apart by id. unbind clears the four fields and both listeners
 * once, and a second call throws IllegalStateException.
 */
package com.elledor.party.party.supplement.department;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PartyDepartmentFragment_ViewBinding implements Unbinder {
  private PartyDepartmentFragment target;

  /**
   * Held so unbind can remove the search_btn listener; view3121 does the same for search_delete.
   */
  private View view3118;

  private View view3121;

  @UiThread
  public PartyDepartmentFragment_ViewBinding(final PartyDepartmentFragment target, View source) {
    this.target = target;

    View view;
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    view3118 = view;
    // Passes the clicked view through so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_delete, "method 'onClick'");
    view3121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyDepartmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat unbind fail on the check above.
    this.target = null;

    target.searchTxt = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;

    view3118.setOnClickListener(null);
    view3118 = null;
    view3121.setOnClickListener(null);
    view3121 = null;
  }
}
