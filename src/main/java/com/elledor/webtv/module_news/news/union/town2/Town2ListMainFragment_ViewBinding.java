/*
 * Looks up the tab strip, the vertical pager and the loading mask in a Town2ListMainFragment's
 * view tree and stores them in its fields. If an id is missing or its view has the wrong type, the
 * lookup throws and names the field. unbind clears the fields and nulls the target, so a second
 * unbind throws IllegalStateException.
 */
package com.elledor.webtv.module_news.news.union.town2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.utils.vertical.VerticalTabLayout;
import com.elledor.webtv.commonlib.utils.vertical.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class Town2ListMainFragment_ViewBinding implements Unbinder {
  private Town2ListMainFragment target;

  @UiThread
  public Town2ListMainFragment_ViewBinding(Town2ListMainFragment target, View source) {
    this.target = target;

    // source must be the inflated content view that holds all three ids.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
    target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'verticalViewPager'", VerticalViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Town2ListMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.verticalViewPager = null;
    target.loadMask = null;
  }
}
