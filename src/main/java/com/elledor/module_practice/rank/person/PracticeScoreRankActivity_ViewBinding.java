/*
 * Wires PracticeScoreRankActivity's views to its fields by resource id and sends back button
 * clicks to onViewClicked(View) through a DebouncingOnClickListener. All binding happens once, in
 * the constructor. unbind clears the activity fields and the click listener. It can run only once
 * per instance, because a second call throws.
 */
package com.elledor.module_practice.rank.person;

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

public class PracticeScoreRankActivity_ViewBinding implements Unbinder {
  private PracticeScoreRankActivity activity;

  private View backBtnView;

  @UiThread
  public PracticeScoreRankActivity_ViewBinding(PracticeScoreRankActivity activity) {
    // Uses the window decor view as the search root, so each bound id may sit anywhere in the
    // activity's whole view tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PracticeScoreRankActivity_ViewBinding(final PracticeScoreRankActivity activity,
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
        activity.onViewClicked(v);
      }
    });
    // findRequiredViewAsType fails when the id is missing or the view has a different class, so
    // any layout change to these ids must keep the types shown here.
    activity.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    activity.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    activity.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeScoreRankActivity activity = this.activity;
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
