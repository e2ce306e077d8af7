/*
 * Binds the activity's view fields by id and connects the back button to the activity's onClick
 * through a debounced listener. The binding keeps the activity and the button so that unbind can
 * clear them.
 */
package com.elledor.party.party.study.subject;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PartySubjectActivity_ViewBinding implements Unbinder {
  private PartySubjectActivity target;

  private View backBtnView;

  @UiThread
  public PartySubjectActivity_ViewBinding(PartySubjectActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartySubjectActivity_ViewBinding(final PartySubjectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the string names the
    // field in that error.
    target.catalogRecycler = Utils.findRequiredViewAsType(source, R.id.catalog_recycler, "field 'catalogRecycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.topRecycler = Utils.findRequiredViewAsType(source, R.id.top_recycler, "field 'topRecycler'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    // Kept so that unbind can detach the click listener.
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartySubjectActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.catalogRecycler = null;
    target.refresh = null;
    target.loadMask = null;
    target.topRecycler = null;
    target.titleLayout = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
