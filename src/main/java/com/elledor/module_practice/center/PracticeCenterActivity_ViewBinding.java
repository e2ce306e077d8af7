/*
 * Wires the views of the practice center activity's layout into that activity's fields and routes
 * clicks on fourteen views to the activity's single onViewClicked(View) handler, which must tell
 * them apart by the view it receives. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the target. Clickable views are also kept in this object's own
 * fields. unbind() reverses this work: it clears the target's fields, detaches each listener and
 * drops the held views, and it may run only once per binding.
 */
package com.elledor.module_practice.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind() sets it to null, which is how a second
   * unbind() is detected.
   */
  private PracticeCenterActivity target;

  /**
   * Each of these fields keeps a view that got a click listener, so unbind() can detach the
   * listener even from views with no matching field on the activity, such as the back, become and
   * shop buttons.
   */
  private View headIconView;

  private View volLevelTagView;

  private View scoreActView;

  private View scoreUploadView;

  private View scoreExchangeView;

  private View scoreIntegralView;

  private View myOrderView;

  private View backBtnView;

  private View becomeBtnView;

  private View shopBtnView;

  private View scoreServiceTeamView;

  private View rankLayoutView;

  private View actLayoutView;

  private View timeLayoutView;

  @UiThread
  public PracticeCenterActivity_ViewBinding(PracticeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeCenterActivity_ViewBinding(final PracticeCenterActivity target, View source) {
    this.target = target;

    // Reused local holding the view currently being wired, so it can be cast, stored and given a
    // listener in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", ImageView.class);
    // Stored so unbind() can later remove this listener.
    headIconView = view;
    // The debouncing listener filters rapid repeat clicks and passes the clicked view on, letting
    // the one activity handler branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views get a typed lookup and no listener, so unbind() only has to null their
    // fields.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.captainTag = Utils.findRequiredViewAsType(source, R.id.captain_tag, "field 'captainTag'", ImageView.class);
    target.volTag = Utils.findRequiredViewAsType(source, R.id.vol_tag, "field 'volTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vol_level_tag, "field 'volLvTag' and method 'onViewClicked'");
    target.volLvTag = Utils.castView(view, R.id.vol_level_tag, "field 'volLvTag'", ImageView.class);
    volLevelTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actNum = Utils.findRequiredViewAsType(source, R.id.act_num, "field 'actNum'", TextView.class);
    target.serviceDuration = Utils.findRequiredViewAsType(source, R.id.service_duration, "field 'serviceDuration'", TextView.class);
    target.scoreRank = Utils.findRequiredViewAsType(source, R.id.score_rank, "field 'scoreRank'", TextView.class);
    target.volInfoLayout = Utils.findRequiredViewAsType(source, R.id.vol_info_layout, "field 'volInfoLayout'", RelativeLayout.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    // Dividers are bound as plain View with no cast.
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    view = Utils.findRequiredView(source, R.id.score_act, "field 'scoreAct' and method 'onViewClicked'");
    target.scoreAct = Utils.castView(view, R.id.score_act, "field 'scoreAct'", TextView.class);
    scoreActView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    view = Utils.findRequiredView(source, R.id.score_upload, "field 'scoreUpload' and method 'onViewClicked'");
    target.scoreUpload = Utils.castView(view, R.id.score_upload, "field 'scoreUpload'", TextView.class);
    scoreUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
    view = Utils.findRequiredView(source, R.id.score_exchange, "field 'scoreExchange' and method 'onViewClicked'");
    target.scoreExchange = Utils.castView(view, R.id.score_exchange, "field 'scoreExchange'", TextView.class);
    scoreExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.divider35 = Utils.findRequiredView(source, R.id.divider35, "field 'divider35'");
    view = Utils.findRequiredView(source, R.id.score_integral, "field 'scoreIntegral' and method 'onViewClicked'");
    target.scoreIntegral = Utils.castView(view, R.id.score_integral, "field 'scoreIntegral'", TextView.class);
    scoreIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scoreYear = Utils.findRequiredViewAsType(source, R.id.score_year, "field 'scoreYear'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_order, "field 'myOrder' and method 'onViewClicked'");
    target.myOrder = Utils.castView(view, R.id.my_order, "field 'myOrder'", TextView.class);
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views have no field on the activity; they are bound only so their clicks
    // reach onViewClicked, and this object's own field is the only reference used to unwire them.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.become_btn, "method 'onViewClicked'");
    becomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_btn, "method 'onViewClicked'");
    shopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_service_team, "method 'onViewClicked'");
    scoreServiceTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_layout, "method 'onViewClicked'");
    rankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_layout, "method 'onViewClicked'");
    actLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_layout, "method 'onViewClicked'");
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the binding; call it once, when the activity is done with its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PracticeCenterActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the guard above.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity keeps no view references after
    // unbinding.
    target.headIcon = null;
    target.name = null;
    target.captainTag = null;
    target.volTag = null;
    target.volLvTag = null;
    target.actNum = null;
    target.serviceDuration = null;
    target.scoreRank = null;
    target.volInfoLayout = null;
    target.score = null;
    target.scoreLayout = null;
    target.bottomLayout = null;
    target.divider1 = null;
    target.scoreAct = null;
    target.divider2 = null;
    target.scoreUpload = null;
    target.divider3 = null;
    target.scoreExchange = null;
    target.divider35 = null;
    target.scoreIntegral = null;
    target.scoreYear = null;
    target.loadMask = null;
    target.title = null;
    target.myOrder = null;

    // Each listener is removed before its view reference is dropped; the constructor assigned all
    // of these views, so none is null here once construction has completed.
    headIconView.setOnClickListener(null);
    headIconView = null;
    volLevelTagView.setOnClickListener(null);
    volLevelTagView = null;
    scoreActView.setOnClickListener(null);
    scoreActView = null;
    scoreUploadView.setOnClickListener(null);
    scoreUploadView = null;
    scoreExchangeView.setOnClickListener(null);
    scoreExchangeView = null;
    scoreIntegralView.setOnClickListener(null);
    scoreIntegralView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    becomeBtnView.setOnClickListener(null);
    becomeBtnView = null;
    shopBtnView.setOnClickListener(null);
    shopBtnView = null;
    scoreServiceTeamView.setOnClickListener(null);
    scoreServiceTeamView = null;
    rankLayoutView.setOnClickListener(null);
    rankLayoutView = null;
    actLayoutView.setOnClickListener(null);
    actLayoutView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
  }
}
