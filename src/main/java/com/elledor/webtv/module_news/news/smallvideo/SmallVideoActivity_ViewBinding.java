/*
 * Binds SmallVideoActivity's title, tab layout, pager, full-screen video container and back-button
 * fields to views in its layout, and clears them again on unbind.
 */
package com.elledor.webtv.module_news.news.smallvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.cloud.webtv.module_news.R;

public class SmallVideoActivity_ViewBinding implements Unbinder {
  private SmallVideoActivity target;

  @UiThread
  public SmallVideoActivity_ViewBinding(SmallVideoActivity target) {
    // Looks the views up from the window's decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoActivity_ViewBinding(SmallVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is of another type, naming the
    // field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.video_full_container, "field 'videoFullContainer'", FrameLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoActivity target = this.target;
    // A second unbind throws; target is nulled before the fields are cleared, so the binding drops
    // its reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.videoFullContainer = null;
    target.backBtn = null;
  }
}
