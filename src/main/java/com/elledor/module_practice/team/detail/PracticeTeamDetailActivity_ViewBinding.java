/*
 * Binds the team detail screen's views onto fields of a PracticeTeamDetailActivity and wires four
 * clickable views to its single onViewClicked method. The constructor looks up each view by id
 * under a root view and assigns it to the target's field. It also keeps the clickable ones in its
 * own fields, so that unbind can later null the target's fields and detach those listeners. Every
 * lookup is required, so binding only works once the activity's layout holds all of these ids.
 */
package com.elledor.module_practice.team.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.elledor.module_practice.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeTeamDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PracticeTeamDetailActivity target;

  /**
   * Clickable views are held here as well as on the target, so unbind can still reach them to
   * remove their listeners after the target's fields are cleared.
   */
  private View volunteerListLayoutView;

  private View moreView;

  private View btnErrorBackView;

  private View becomeBtnView;

  @UiThread
  public PracticeTeamDetailActivity_ViewBinding(PracticeTeamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeTeamDetailActivity_ViewBinding(final PracticeTeamDetailActivity target, View view) {
    this.target = target;

    // Each findRequiredViewAsType casts the found view to the given class. The quoted text only
    // names the field in the error raised when the id is missing or the view has another type.
    target.volNum = Utils.findRequiredViewAsType(view, R.id.vol_num, "field 'volNum'", TextView.class);
    target.actTimes = Utils.findRequiredViewAsType(view, R.id.act_times, "field 'actTimes'", TextView.class);
    target.actDuration = Utils.findRequiredViewAsType(view, R.id.act_duration, "field 'actDuration'", TextView.class);
    target.score = Utils.findRequiredViewAsType(view, R.id.score, "field 'score'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(view, R.id.summary, "field 'summary'", TextView.class);
    target.introductionLayout = Utils.findRequiredViewAsType(view, R.id.introduction_layout, "field 'introductionLayout'", CardView.class);
    target.volunteerList = Utils.findRequiredViewAsType(view, R.id.volunteer_list, "field 'volunteerList'", TextView.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the field,
    // stored for unbind and given a listener.
    View clickView = Utils.findRequiredView(view, R.id.volunteer_list_layout, "field 'volunteerListLayout' and method 'onViewClicked'");
    target.volunteerListLayout = Utils.castView(clickView, R.id.volunteer_list_layout, "field 'volunteerListLayout'", CardView.class);
    volunteerListLayoutView = clickView;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run, which guards against double taps. All four listeners pass the clicked View to the same
    // target method.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(clickView, R.id.more, "field 'more'", ImageView.class);
    moreView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(view, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    clickView = Utils.findRequiredView(view, R.id.btn_error_back, "field 'btnErrorBack' and method 'onViewClicked'");
    target.btnErrorBack = Utils.castView(clickView, R.id.btn_error_back, "field 'btnErrorBack'", ImageView.class);
    btnErrorBackView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(view, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(view, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // This button has no field on the target. It is bound only for its click, and becomeBtnView is
    // the sole reference to it here.
    clickView = Utils.findRequiredView(view, R.id.become_btn, "method 'onViewClicked'");
    becomeBtnView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeTeamDetailActivity target = this.target;
    // A second call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own hold on the activity first.
    this.target = null;

    target.volNum = null;
    target.actTimes = null;
    target.actDuration = null;
    target.score = null;
    target.summary = null;
    target.introductionLayout = null;
    target.volunteerList = null;
    target.volunteerListLayout = null;
    target.more = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
    target.btnErrorBack = null;
    target.bottomLayout = null;
    target.name = null;
    target.mTitle = null;
    target.appBar = null;

    // Each anonymous listener captures target, so leaving a listener attached would keep the
    // activity reachable through its view.
    volunteerListLayoutView.setOnClickListener(null);
    volunteerListLayoutView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    btnErrorBackView.setOnClickListener(null);
    btnErrorBackView = null;
    becomeBtnView.setOnClickListener(null);
    becomeBtnView = null;
  }
}
