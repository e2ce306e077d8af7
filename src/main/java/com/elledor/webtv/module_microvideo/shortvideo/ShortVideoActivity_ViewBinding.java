/*
 * Connects the short-video activity's views to its fields and clicks. The constructor looks up
 * seven views by id. It stores the avatar, tab layout, pager and bottom bar on the target
 * activity. It sends clicks on the avatar, back, search and shoot views to target.onViewClicked
 * through debouncing listeners. unbind undoes this once: it clears the activity's fields, detaches
 * every listener and drops its own view references.
 */
package com.elledor.webtv.module_microvideo.shortvideo;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.module_microvideo.R;

public class ShortVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here means the bindings were already cleared.
   */
  private ShortVideoActivity target;

  /**
   * Kept only so unbind can detach the click listener later.
   */
  private View userAvatarView;

  private View backBtnView;

  private View searchBtnView;

  private View shootBtnView;

  @UiThread
  public ShortVideoActivity_ViewBinding(ShortVideoActivity target) {
    // The decor view is the window's root, so every id is searched across the whole content view;
    // the content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoActivity_ViewBinding(final ShortVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onViewClicked'");
    target.userAvatar = Utils.castView(view, R.id.user_avatar, "field 'userAvatar'", RoundedImageView.class);
    userAvatarView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
    // Back, search and shoot have no field on the activity: only the click is bound, and the view
    // is kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_btn, "method 'onViewClicked'");
    shootBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoActivity target = this.target;
    // A second unbind fails here instead of dereferencing the view fields that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.bottomBar = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives it does not keep it reachable.
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    shootBtnView.setOnClickListener(null);
    shootBtnView = null;
  }
}
