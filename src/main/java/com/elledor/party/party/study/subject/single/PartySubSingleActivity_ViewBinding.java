/*
 * Connects the activity's layout to its fields and its back button. The constructor looks up the
 * list, the refresh layout and the loading mask by ID and assigns them to the activity. It also
 * wires the back button to onClick through a debouncing listener. unbind reverses all of this.
 */
package com.elledor.party.party.study.subject.single;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PartySubSingleActivity_ViewBinding implements Unbinder {
  private PartySubSingleActivity target;

  private View backBtnView;

  @UiThread
  public PartySubSingleActivity_ViewBinding(PartySubSingleActivity target) {
    // With no view given, the lookups search the window's decor view, which contains the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartySubSingleActivity_ViewBinding(final PartySubSingleActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.catalog_recycler, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartySubSingleActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;

    // The listener is removed so the button no longer keeps a reference to the activity after
    // unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
