/*
 * Connects PracticeRankFragment's bound fields and more-button clicks to a given root view, and
 * undoes that in unbind. The constructor looks up each required view by id and assigns it to the
 * target's field, then attaches debouncing click listeners that all forward to onViewClicked. The
 * three button views are kept so unbind can detach them. unbind may be called only once: it clears
 * the target reference, nulls the fields and removes the listeners.
 */
package com.elledor.module_practice.rank;

import android.view.View;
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

public class PracticeRankFragment_ViewBinding implements Unbinder {
  private PracticeRankFragment target;

  private View streetMoreView;
  private View teamMoreView;
  private View personMoreView;

  @UiThread
  public PracticeRankFragment_ViewBinding(final PracticeRankFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field from the description string, if the id is absent or the
    // view has another type.
    target.streetType = Utils.findRequiredViewAsType(source, R.id.street_type, "field 'streetType'", TextView.class);
    target.streetRecyclerView = Utils.findRequiredViewAsType(source, R.id.street_recyclerView, "field 'streetRecyclerView'", RecyclerView.class);
    target.teamType = Utils.findRequiredViewAsType(source, R.id.team_type, "field 'teamType'", TextView.class);
    target.teamRecyclerView = Utils.findRequiredViewAsType(source, R.id.team_recyclerView, "field 'teamRecyclerView'", RecyclerView.class);
    target.personType = Utils.findRequiredViewAsType(source, R.id.person_type, "field 'personType'", TextView.class);
    target.personRecyclerView = Utils.findRequiredViewAsType(source, R.id.person_recyclerView, "field 'personRecyclerView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The local view variable is reused for each button; the field copy is the one unbind uses
    // later.
    view = Utils.findRequiredView(source, R.id.street_more, "method 'onViewClicked'");
    streetMoreView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_more, "method 'onViewClicked'");
    teamMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_more, "method 'onViewClicked'");
    personMoreView = view;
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
    PracticeRankFragment target = this.target;
    // A second unbind call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.streetType = null;
    target.streetRecyclerView = null;
    target.teamType = null;
    target.teamRecyclerView = null;
    target.personType = null;
    target.personRecyclerView = null;
    target.loadMask = null;
    target.refresh = null;

    // Removing the listeners releases the anonymous classes that hold the fragment.
    streetMoreView.setOnClickListener(null);
    streetMoreView = null;
    teamMoreView.setOnClickListener(null);
    teamMoreView = null;
    personMoreView.setOnClickListener(null);
    personMoreView = null;
  }
}
