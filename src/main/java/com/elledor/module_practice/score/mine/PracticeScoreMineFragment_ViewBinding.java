/*
 * Binds PracticeScoreMineFragment. The constructor assigns every annotated field from the source
 * view tree. It also puts a debouncing click listener on each of the eight ids listed in the
 * fragment's @OnClick, and each listener passes the tapped view to onViewClicked. Each clicked
 * view is also kept in a field of its own so unbind can remove its listener. unbind nulls the
 * fragment's fields, then detaches and drops the listeners, and may run only once.
 */
package com.elledor.module_practice.score.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreMineFragment_ViewBinding implements Unbinder {
  private PracticeScoreMineFragment target;

  /**
   * Kept only so unbind can clear their listeners; six are also fragment fields, while score_act
   * and score_order exist only here.
   */
  private View headIconView;

  private View scoreServiceTeamView;

  private View scoreUploadView;

  private View scoreExchangeView;

  private View scoreIntegralView;

  private View scoreRankView;

  private View scoreActView;

  private View scoreOrderView;

  /**
   * Runs on the UI thread. Each findRequired call throws when the id is missing, and the AsType
   * and castView forms also throw on a wrong view type, so a layout mismatch fails here rather
   * than later with a null field.
   */
  @UiThread
  public PracticeScoreMineFragment_ViewBinding(final PracticeScoreMineFragment target,
      View source) {
    this.target = target;

    View view;
    // Lookups use R ids; the fragment's annotations name the matching R2 ids.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // One lookup serves both the headIcon field and the click source; the view is then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    headIconView = view;
    // Passes the tapped view on, letting onViewClicked tell the ids apart; the debouncing base
    // ignores a second tap that follows too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.totalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScore'", TextView.class);
    target.yearScore = Utils.findRequiredViewAsType(source, R.id.year_score, "field 'yearScore'", TextView.class);
    target.rankScore = Utils.findRequiredViewAsType(source, R.id.rank_score, "field 'rankScore'", TextView.class);
    target.captainTag = Utils.findRequiredViewAsType(source, R.id.captain_tag, "field 'captainTag'", TextView.class);
    target.identityTag = Utils.findRequiredViewAsType(source, R.id.identity_tag, "field 'identityTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.score_service_team, "field 'scoreServiceTeam' and method 'onViewClicked'");
    target.scoreServiceTeam = Utils.castView(view, R.id.score_service_team, "field 'scoreServiceTeam'", TextView.class);
    scoreServiceTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Dividers have no listener and stay plain View.
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    view = Utils.findRequiredView(source, R.id.score_upload, "field 'scoreUpload' and method 'onViewClicked'");
    target.scoreUpload = Utils.castView(view, R.id.score_upload, "field 'scoreUpload'", TextView.class);
    scoreUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
    view = Utils.findRequiredView(source, R.id.score_exchange, "field 'scoreExchange' and method 'onViewClicked'");
    target.scoreExchange = Utils.castView(view, R.id.score_exchange, "field 'scoreExchange'", TextView.class);
    scoreExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divider5 = Utils.findRequiredView(source, R.id.divider5, "field 'divider5'");
    view = Utils.findRequiredView(source, R.id.score_integral, "field 'scoreIntegral' and method 'onViewClicked'");
    target.scoreIntegral = Utils.castView(view, R.id.score_integral, "field 'scoreIntegral'", TextView.class);
    scoreIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divider6 = Utils.findRequiredView(source, R.id.divider6, "field 'divider6'");
    view = Utils.findRequiredView(source, R.id.score_rank, "field 'scoreRank' and method 'onViewClicked'");
    target.scoreRank = Utils.castView(view, R.id.score_rank, "field 'scoreRank'", RelativeLayout.class);
    scoreRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only, so the description names just the method, which appears in the error
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.score_act, "method 'onViewClicked'");
    scoreActView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_order, "method 'onViewClicked'");
    scoreOrderView = view;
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
    // A local copy lets this.target be cleared first, so a second call finds null and throws.
    PracticeScoreMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment holds no views once the binding is released.
    target.loadMask = null;
    target.headIcon = null;
    target.nickName = null;
    target.totalScore = null;
    target.yearScore = null;
    target.rankScore = null;
    target.captainTag = null;
    target.identityTag = null;
    target.scoreServiceTeam = null;
    target.divider1 = null;
    target.scoreUpload = null;
    target.divider3 = null;
    target.scoreExchange = null;
    target.divider5 = null;
    target.scoreIntegral = null;
    target.divider6 = null;
    target.scoreRank = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the fragment.
    headIconView.setOnClickListener(null);
    headIconView = null;
    scoreServiceTeamView.setOnClickListener(null);
    scoreServiceTeamView = null;
    scoreUploadView.setOnClickListener(null);
    scoreUploadView = null;
    scoreExchangeView.setOnClickListener(null);
    scoreExchangeView = null;
    scoreIntegralView.setOnClickListener(null);
    scoreIntegralView = null;
    scoreRankView.setOnClickListener(null);
    scoreRankView = null;
    scoreActView.setOnClickListener(null);
    scoreActView = null;
    scoreOrderView.setOnClickListener(null);
    scoreOrderView = null;
  }
}
