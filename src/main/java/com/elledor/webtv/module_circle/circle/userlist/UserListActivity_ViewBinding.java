/*
 * Binds UserListActivity's tab layout, view pager and loading mask to the views with matching ids,
 * searching the activity's decor view when no source view is given, and clears those fields again
 * on unbind.
 */
package com.elledor.webtv.module_circle.circle.userlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elledor.webtv.module_circle.R;
import com.weavey.loading.lib.LoadingLayout;

public class UserListActivity_ViewBinding implements Unbinder {
  private UserListActivity target;

  @UiThread
  public UserListActivity_ViewBinding(UserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserListActivity_ViewBinding(UserListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListActivity target = this.target;
    // A second unbind throws instead of nulling the fields again; target is nulled first, so
    // unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
  }
}
