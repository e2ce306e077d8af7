/*
 * Fills MyActivityActivity's four view fields from a view tree by id, and clears them again. Each
 * lookup throws an exception naming the field if the id is missing or the view has another type.
 * unbind may run only once: it nulls the target reference and the fields, and a second call throws
 * IllegalStateException.
 */
package com.elledor.module_activities.act.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.module_activities.R;

public class MyActivityActivity_ViewBinding implements Unbinder {
  private MyActivityActivity target;

  @UiThread
  public MyActivityActivity_ViewBinding(MyActivityActivity target) {
    // Searches from the window's decor view, so the content layout must already be set or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivityActivity_ViewBinding(MyActivityActivity target, View source) {
    this.target = target;

    target.act_tablayout = Utils.findRequiredViewAsType(source, R.id.acttablayout, "field 'act_tablayout'", SlidingTabLayout.class);
    target.act_vp = Utils.findRequiredViewAsType(source, R.id.act_vp, "field 'act_vp'", ViewPager.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageButton.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_tablayout = null;
    target.act_vp = null;
    target.back_btn = null;
    target.titleLayout = null;
  }
}
