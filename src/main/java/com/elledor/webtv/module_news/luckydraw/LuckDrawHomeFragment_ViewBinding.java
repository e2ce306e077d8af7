/*
 * Binds onto a fragment the same six views as the draw activity binding, plus the luck_title
 * layout, from a root view the caller supplies, and nulls all seven on unbind. There is no
 * single-argument constructor here, so the caller must pass the inflated fragment view.
 */
package com.elledor.webtv.module_news.luckydraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.cloud.webtv.module_news.R;
import com.weavey.loading.lib.LoadingLayout;

public class LuckDrawHomeFragment_ViewBinding implements Unbinder {
  private LuckDrawHomeFragment target;

  @UiThread
  public LuckDrawHomeFragment_ViewBinding(LuckDrawHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is missing or the view is of another
    // type, so the fragment's layout must contain all seven ids.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.luck_title = Utils.findRequiredViewAsType(source, R.id.luck_title, "field 'luck_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawHomeFragment target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.shareBtn = null;
    target.mTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.loadMask = null;
    target.luck_title = null;
  }
}
