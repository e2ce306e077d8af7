/*
 * Binds the draw activity's back and share buttons, title, tab strip, pager and loading mask from
 * a root view, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the root, so it works only after the content view has been set.
 */
package com.elledor.webtv.module_news.luckydraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.cloud.webtv.module_news.R;
import com.weavey.loading.lib.LoadingLayout;

public class LuckDrawActivity_ViewBinding implements Unbinder {
  private LuckDrawActivity target;

  @UiThread
  public LuckDrawActivity_ViewBinding(LuckDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckDrawActivity_ViewBinding(LuckDrawActivity target, View source) {
    this.target = target;

    // Any missing id or mismatched view type throws with the field's name, so the layout must
    // define all six views.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawActivity target = this.target;
    // Because target is cleared first, a second unbind fails instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.shareBtn = null;
    target.mTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.loadMask = null;
  }
}
