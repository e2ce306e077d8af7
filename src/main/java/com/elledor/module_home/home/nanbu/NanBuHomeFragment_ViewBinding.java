/*
 * Binds the home fragment's tab strip, view pager, toolbar, search box, message icon, logo and
 * name views from an inflated layout into the fragment's fields, and clears them again on unbind.
 * The constructor must run after the fragment's view exists, and each binding can be unbound only
 * once.
 */
package com.elledor.module_home.home.nanbu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.module_home.R;
import com.elledor.module_home.utils.HomeMainViewPager;

public class NanBuHomeFragment_ViewBinding implements Unbinder {
  private NanBuHomeFragment target;

  @UiThread
  public NanBuHomeFragment_ViewBinding(NanBuHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is absent from source or the
    // view has another class, so a layout change fails here instead of leaving a null field.
    target.home2tablayout = Utils.findRequiredViewAsType(source, R.id.home2tablayout, "field 'home2tablayout'", SlidingTabLayout.class);
    target.home2_vp = Utils.findRequiredViewAsType(source, R.id.home2_vp, "field 'home2_vp'", HomeMainViewPager.class);
    target.home2_toolbar = Utils.findRequiredViewAsType(source, R.id.home2_toolbar, "field 'home2_toolbar'", RelativeLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.circleMessage = Utils.findRequiredViewAsType(source, R.id.circleMessage, "field 'circleMessage'", ImageView.class);
    target.appLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'appLogo'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NanBuHomeFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home2tablayout = null;
    target.home2_vp = null;
    target.home2_toolbar = null;
    target.searchLayout = null;
    target.circleMessage = null;
    target.appLogo = null;
    target.appName = null;
    target.search = null;
  }
}
