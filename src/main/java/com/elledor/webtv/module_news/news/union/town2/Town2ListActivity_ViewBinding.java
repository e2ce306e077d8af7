/*
 * Looks up the title, the vertical tab strip, the vertical pager, the loading mask and the back
 * button in a view tree, and stores each one in the matching field of a Town2ListActivity. unbind
 * clears those fields again. The one-argument constructor searches the activity's decor view, so
 * it works only after the content view has been set. If no view has the id, or the view has
 * another type, the lookup throws and names the field in its message.
 */
package com.elledor.webtv.module_news.news.union.town2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.utils.vertical.VerticalTabLayout;
import com.elledor.webtv.commonlib.utils.vertical.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class Town2ListActivity_ViewBinding implements Unbinder {
  private Town2ListActivity target;

  @UiThread
  public Town2ListActivity_ViewBinding(Town2ListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Town2ListActivity_ViewBinding(Town2ListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
    target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'verticalViewPager'", VerticalViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Town2ListActivity target = this.target;
    // A second unbind throws here and does not quietly clear nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tablayout = null;
    target.verticalViewPager = null;
    target.loadMask = null;
    target.backBtn = null;
  }
}
