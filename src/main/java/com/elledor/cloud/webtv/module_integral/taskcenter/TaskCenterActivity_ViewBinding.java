/*
 * Binds the task-center screen's views to fields of TaskCenterActivity, sends clicks on the
 * sign-in button to its onViewClicked method, and undoes both in unbind. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches any
 * root view it is given. Every lookup is required, so a missing id or a view of the wrong class
 * throws an exception that quotes the field description. unbind clears target first, so only the
 * first call succeeds and any later call throws IllegalStateException.
 */
package com.elledor.cloud.webtv.module_integral.taskcenter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_integral.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value is the marker unbind uses to detect a
   * repeated call.
   */
  private TaskCenterActivity target;

  /**
   * Keeps the button's raw view only so unbind can detach the click listener after the activity's
   * fields have been cleared.
   */
  private View signedBtnView;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it. The layout must already be inflated, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    target.taskcenterTitle = Utils.findRequiredViewAsType(source, R.id.taskcenter_title, "field 'taskcenterTitle'", TextView.class);
    target.taskcenterToolbar = Utils.findRequiredViewAsType(source, R.id.taskcenter_toolbar, "field 'taskcenterToolbar'", Toolbar.class);
    target.taskcenterTipRule = Utils.findRequiredViewAsType(source, R.id.taskcenter_tip_rule, "field 'taskcenterTipRule'", TextView.class);
    // The raw View is fetched first because it needs both the Button field and the click listener.
    // The description names the field and the method, so an error for a missing id covers both
    // uses.
    view = Utils.findRequiredView(source, R.id.taskcenter_signed_btn, "field 'taskcenterSignedBtn' and method 'onViewClicked'");
    // castView fails with the quoted description if the view with this id is not a Button.
    target.taskcenterSignedBtn = Utils.castView(view, R.id.taskcenter_signed_btn, "field 'taskcenterSignedBtn'", Button.class);
    signedBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.taskcenterContinuousDay = Utils.findRequiredViewAsType(source, R.id.taskcenter_continuous_day, "field 'taskcenterContinuousDay'", TextView.class);
    target.taskcenterSignedRecyclerview = Utils.findRequiredViewAsType(source, R.id.taskcenter_signed_recyclerview, "field 'taskcenterSignedRecyclerview'", RecyclerView.class);
    target.taskcenterHeadLayout = Utils.findRequiredViewAsType(source, R.id.taskcenter_head_layout, "field 'taskcenterHeadLayout'", ConstraintLayout.class);
    // Divider lines are bound as plain Views with no cast, so any view class with this id is
    // accepted.
    target.taskcenterDividerLine = Utils.findRequiredView(source, R.id.taskcenter_divider_line, "field 'taskcenterDividerLine'");
    target.taskcenterTipTitle = Utils.findRequiredViewAsType(source, R.id.taskcenter_tip_title, "field 'taskcenterTipTitle'", TextView.class);
    target.taskcenterDividerLine2 = Utils.findRequiredView(source, R.id.taskcenter_divider_line2, "field 'taskcenterDividerLine2'");
    target.taskcenterReadReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_read_reward, "field 'taskcenterReadReward'", TextView.class);
    target.taskcenterReadTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_read_tip_message, "field 'taskcenterReadTipMessage'", TextView.class);
    target.taskcenterLiveReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_live_reward, "field 'taskcenterLiveReward'", TextView.class);
    target.taskcenterLiveTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_live_tip_message, "field 'taskcenterLiveTipMessage'", TextView.class);
    target.taskcenterCommentReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_comment_reward, "field 'taskcenterCommentReward'", TextView.class);
    target.taskcenterCommentTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_comment_tip_message, "field 'taskcenterCommentTipMessage'", TextView.class);
    target.taskcenterShareReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_share_reward, "field 'taskcenterShareReward'", TextView.class);
    target.taskcenterShareTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_share_tip_message, "field 'taskcenterShareTipMessage'", TextView.class);
    target.taskcenterCircleReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_circle_reward, "field 'taskcenterCircleReward'", TextView.class);
    target.taskcenterCircleTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_circle_tip_message, "field 'taskcenterCircleTipMessage'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.taskcenterSignReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_sign_reward, "field 'taskcenterSignReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    // Guards against a second unbind, because the fields and the listener are already gone by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a repeated or re-entrant call hits the guard
    // above.
    this.target = null;

    // Nulling every bound field drops the activity's references to the views of the torn-down
    // layout.
    target.taskcenterTitle = null;
    target.taskcenterToolbar = null;
    target.taskcenterTipRule = null;
    target.taskcenterSignedBtn = null;
    target.taskcenterContinuousDay = null;
    target.taskcenterSignedRecyclerview = null;
    target.taskcenterHeadLayout = null;
    target.taskcenterDividerLine = null;
    target.taskcenterTipTitle = null;
    target.taskcenterDividerLine2 = null;
    target.taskcenterReadReward = null;
    target.taskcenterReadTipMessage = null;
    target.taskcenterLiveReward = null;
    target.taskcenterLiveTipMessage = null;
    target.taskcenterCommentReward = null;
    target.taskcenterCommentTipMessage = null;
    target.taskcenterShareReward = null;
    target.taskcenterShareTipMessage = null;
    target.taskcenterCircleReward = null;
    target.taskcenterCircleTipMessage = null;
    target.rootLayout = null;
    target.taskcenterSignReward = null;

    // Removing the listener stops the button from keeping the anonymous listener, which captures
    // target, alive.
    signedBtnView.setOnClickListener(null);
    signedBtnView = null;
  }
}
