/*
 * Binds four views of ScoopMineActivity's layout into its fields and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root. Each lookup throws if the id is missing or the view has another type. unbind
 * nulls the fields.
 */
package com.elledor.webtv.module_broke.scoop.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.webtv.module_broke.R;

public class ScoopMineActivity_ViewBinding implements Unbinder {
  private ScoopMineActivity target;

  @UiThread
  public ScoopMineActivity_ViewBinding(ScoopMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoopMineActivity_ViewBinding(ScoopMineActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception when the view is missing or of the
    // wrong class.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoopMineActivity target = this.target;
    // Because target is nulled after the first call, a second unbind throws, so a binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.backBtn = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
