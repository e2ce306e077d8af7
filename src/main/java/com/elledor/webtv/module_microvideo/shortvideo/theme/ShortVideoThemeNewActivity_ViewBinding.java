/*
 * Fills a ShortVideoThemeNewActivity's toolbar, sliding tab strip, view pager and loading overlay
 * fields from its view hierarchy, and nulls them on unbind; a second unbind throws because the
 * stored target is cleared first.
 */
package com.elledor.webtv.module_microvideo.shortvideo.theme;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.webtv.module_microvideo.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoThemeNewActivity_ViewBinding implements Unbinder {
  private ShortVideoThemeNewActivity target;

  @UiThread
  public ShortVideoThemeNewActivity_ViewBinding(ShortVideoThemeNewActivity target) {
    // Uses the window's decor view as the lookup root, so this form works only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoThemeNewActivity_ViewBinding(ShortVideoThemeNewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoThemeNewActivity target = this.target;
    // The target reference doubles as the bound flag: it is nulled before the fields, so a
    // repeated unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
  }
}
