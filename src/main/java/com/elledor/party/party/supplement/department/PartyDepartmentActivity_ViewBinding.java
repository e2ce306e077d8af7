/*
 * Binds PartyDepartmentActivity's tab layout and pager to the views with matching ids, and routes
 * clicks on the back button to its onClick. unbind reverses this once by clearing the fields and
 * the listener, and throws if it is called again.
 */
package com.elledor.party.party.supplement.department;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.party.R;

public class PartyDepartmentActivity_ViewBinding implements Unbinder {
  private PartyDepartmentActivity target;

  private View view2547;

  @UiThread
  public PartyDepartmentActivity_ViewBinding(PartyDepartmentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyDepartmentActivity_ViewBinding(final PartyDepartmentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a required view is missing or has another type, and names the field in the
    // message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view2547 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyDepartmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail on the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    view2547.setOnClickListener(null);
    view2547 = null;
  }
}
