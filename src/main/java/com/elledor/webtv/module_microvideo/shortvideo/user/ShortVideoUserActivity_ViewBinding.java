/*
 * Binds the views of a ShortVideoUserActivity layout to that activity's fields and routes
 * shoot-button clicks to onViewClicked, using Butter Knife's lookup helpers. The constructor finds
 * each view by id under a root view and assigns it into the activity. By default that root is the
 * window's decor view. unbind undoes the same assignments and removes the click listener.
 * Construction needs the layout to be in place already. unbind may run only once.
 */
package com.elledor.webtv.module_microvideo.shortvideo.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.module_microvideo.R;

public class ShortVideoUserActivity_ViewBinding implements Unbinder {
  private ShortVideoUserActivity target;

  /**
   * Holds the shoot button so unbind can remove the click listener set on it.
   */
  private View shootButton;

  @UiThread
  public ShortVideoUserActivity_ViewBinding(ShortVideoUserActivity target) {
    // Searches from the decor view, so the activity's content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoUserActivity_ViewBinding(final ShortVideoUserActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has the wrong
    // class; the quoted text names the field in that error.
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
    target.userPraise = Utils.findRequiredViewAsType(source, R.id.user_praise, "field 'userPraise'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tabLayoutBg = Utils.findRequiredViewAsType(source, R.id.tab_bg, "field 'tabLayoutBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shoot_btn, "method 'onViewClicked'");
    shootButton = view;
    // A debouncing listener drops a click that follows another too closely, so onViewClicked is
    // not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoUserActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIcon = null;
    target.userNickname = null;
    target.toolbar = null;
    target.appBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.bottomBar = null;
    target.userPraise = null;
    target.mTitle = null;
    target.tabLayoutBg = null;

    // Clearing the listener releases the anonymous listener's hold on the activity through the
    // captured target.
    shootButton.setOnClickListener(null);
    shootButton = null;
  }
}
