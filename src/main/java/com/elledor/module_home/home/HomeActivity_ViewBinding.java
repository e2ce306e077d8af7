/*
 * Fills HomeActivity's pager, root layout and tab bar fields through ButterKnife lookups, and
 * nulls them on unbind so the activity keeps no bound views afterwards.
 */
package com.elledor.module_home.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_home.R;
import com.elledor.module_home.utils.ltab.HomeTab;
import com.elledor.webtv.commonlib.utils.view.NoScrollViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // A required lookup fails if the id is absent or if the view is not of the named class, here
    // NoScrollViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.homelayout = Utils.findRequiredViewAsType(source, R.id.homelayout, "field 'homelayout'", LinearLayout.class);
    target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'", HomeTab.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A binding can be unbound only once, because the next call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.homelayout = null;
    target.tabbar = null;
  }
}
