/*
 * Looks up the detail screen's views by id in a root view and stores them in the activity's
 * fields. It also routes taps on three views (the collection icon, back and share) to the
 * activity's single onClick method. unbind undoes both steps. A binding can be cleared once; a
 * second unbind throws.
 */
package com.elledor.module_activities.act.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.elledor.module_activities.R;
import com.elledor.module_activities.utils.view.InputLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ActivityNewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark the bindings as already
   * cleared.
   */
  private ActivityNewDetailActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View collectionView;

  private View backView;

  private View shareView;

  @UiThread
  public ActivityNewDetailActivity_ViewBinding(ActivityNewDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found
    // without a separate root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewDetailActivity_ViewBinding(final ActivityNewDetailActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view in turn, so its listener can be attached and the reference kept
    // for unbind.
    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mActDetailsLoading = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'mActDetailsLoading'", LoadingLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.act_name = Utils.findRequiredViewAsType(source, R.id.act_name, "field 'act_name'", TextView.class);
    target.comment_num = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
    target.collection_num = Utils.findRequiredViewAsType(source, R.id.collection_num, "field 'collection_num'", TextView.class);
    target.live_name = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'live_name'", TextView.class);
    target.signup_time = Utils.findRequiredViewAsType(source, R.id.signup_time, "field 'signup_time'", TextView.class);
    target.interest_num = Utils.findRequiredViewAsType(source, R.id.interest_num, "field 'interest_num'", TextView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.vote_time = Utils.findRequiredViewAsType(source, R.id.vote_time, "field 'vote_time'", TextView.class);
    target.vote_address = Utils.findRequiredViewAsType(source, R.id.vote_address, "field 'vote_address'", TextView.class);
    target.activity_time = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activity_time'", TextView.class);
    target.vote_status = Utils.findRequiredViewAsType(source, R.id.vote_status, "field 'vote_status'", TextView.class);
    target.vote_max = Utils.findRequiredViewAsType(source, R.id.vote_max, "field 'vote_max'", TextView.class);
    target.act_cover = Utils.findRequiredViewAsType(source, R.id.act_cover, "field 'act_cover'", ImageView.class);
    // The collection icon is both a field and a click target. It is found once as a plain View,
    // cast for the field, and stored for unbind. The id and field are spelled "colleciton" and
    // must stay as they are to match.
    view = Utils.findRequiredView(source, R.id.colleciton, "field 'colleciton' and method 'onClick'");
    target.colleciton = Utils.castView(view, R.id.colleciton, "field 'colleciton'", ImageView.class);
    collectionView = view;
    // The debouncing listener drops further taps until the current one has been handled. All three
    // listeners call the same target.onClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actlivelayout = Utils.findRequiredViewAsType(source, R.id.actlivelayout, "field 'actlivelayout'", RelativeLayout.class);
    target.applylayout = Utils.findRequiredViewAsType(source, R.id.applylayout, "field 'applylayout'", RelativeLayout.class);
    target.tidbit = Utils.findRequiredViewAsType(source, R.id.tidbit, "field 'tidbit'", RelativeLayout.class);
    target.tidbittext = Utils.findRequiredViewAsType(source, R.id.tidbittext, "field 'tidbittext'", TextView.class);
    target.live_cover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'live_cover'", ImageView.class);
    target.inputlayout = Utils.findRequiredViewAsType(source, R.id.inputlayout, "field 'inputlayout'", InputLayout.class);
    // Back and share have no field on the activity; only their click handling is bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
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
    ActivityNewDetailActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mActDetailsLoading = null;
    target.viewPager = null;
    target.act_name = null;
    target.comment_num = null;
    target.collection_num = null;
    target.live_name = null;
    target.signup_time = null;
    target.interest_num = null;
    target.app_bar = null;
    target.vote_time = null;
    target.vote_address = null;
    target.activity_time = null;
    target.vote_status = null;
    target.vote_max = null;
    target.act_cover = null;
    target.colleciton = null;
    target.actlivelayout = null;
    target.applylayout = null;
    target.tidbit = null;
    target.tidbittext = null;
    target.live_cover = null;
    target.inputlayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    collectionView.setOnClickListener(null);
    collectionView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
