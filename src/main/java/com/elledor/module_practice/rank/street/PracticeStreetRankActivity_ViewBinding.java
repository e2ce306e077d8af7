/*
 * Wires PracticeStreetRankActivity's views to its fields by resource id and sends back button
 * clicks to the no-argument onViewClicked(), which finishes the activity. All binding happens
 * once, in the constructor. unbind clears the activity fields and the listener, and it can run
 * only once per instance, because a second call throws.
 */
package com.elledor.module_practice.rank.street;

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

public class PracticeStreetRankActivity_ViewBinding implements Unbinder {
  private PracticeStreetRankActivity activity;

  private View backBtnView;

  @UiThread
  public PracticeStreetRankActivity_ViewBinding(PracticeStreetRankActivity activity) {
    // Searches from the window decor view, so each bound id may be anywhere in the activity's view
    // tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PracticeStreetRankActivity_ViewBinding(final PracticeStreetRankActivity activity,
      View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    activity.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    // Kept so that unbind can still remove the click listener after the activity's backBtn field
    // has been set to null.
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
    // Each lookup fails when the id is missing or the view has a different class, so the layout
    // must keep these types.
    activity.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    activity.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    activity.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeStreetRankActivity activity = this.activity;
    // A null activity marks an instance that is already unbound, so a repeated unbind throws
    // instead of passing silently.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.backBtn = null;
    activity.recycleView = null;
    activity.refresh = null;
    activity.loadMask = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
