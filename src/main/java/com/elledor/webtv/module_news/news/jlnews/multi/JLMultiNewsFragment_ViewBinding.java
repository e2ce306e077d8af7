/*
 * Fills the tab layout, vertical pager and loading mask fields of a JLMultiNewsFragment from its
 * root view, and clears them on unbind. The fragment's listeners and showCities use these fields,
 * so the binding must be done before they run.
 */
package com.elledor.webtv.module_news.news.jlnews.multi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.utils.vertical.VerticalTabLayout;
import com.elledor.webtv.commonlib.utils.vertical.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class JLMultiNewsFragment_ViewBinding implements Unbinder {
  private JLMultiNewsFragment target;

  @UiThread
  public JLMultiNewsFragment_ViewBinding(JLMultiNewsFragment target, View source) {
    this.target = target;

    // If an id is absent or its view has a different type, construction throws with the field name
    // in the message.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
    target.verticalviewpager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'verticalviewpager'", VerticalViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JLMultiNewsFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.verticalviewpager = null;
    target.loadMask = null;
  }
}
