/*
 * Binds seven wallet views to fields of WalletActivity and sends clicks on the back and exchange
 * buttons to its onClick method through debouncing listeners. unbind clears both. Every lookup is
 * required, so a missing id throws, and a second unbind throws IllegalStateException.
 */
package com.elledor.cloud.webtv.module_integral.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.cloud.webtv.module_integral.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Kept only so unbind can detach this listener. The back button has no field in the activity.
   */
  private View backView;

  private View exchangeGoldView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.wallertab = Utils.findRequiredViewAsType(source, R.id.wallertab, "field 'wallertab'", SlidingTabLayout.class);
    target.waller_vp = Utils.findRequiredViewAsType(source, R.id.waller_vp, "field 'waller_vp'", ViewPager.class);
    target.yesterdayGold = Utils.findRequiredViewAsType(source, R.id.yesterdayGold, "field 'yesterdayGold'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.todayGold = Utils.findRequiredViewAsType(source, R.id.todayGold, "field 'todayGold'", TextView.class);
    target.myGold = Utils.findRequiredViewAsType(source, R.id.myGold, "field 'myGold'", TextView.class);
    target.myMoney = Utils.findRequiredViewAsType(source, R.id.myMoney, "field 'myMoney'", TextView.class);
    // Looked up only for its listener, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchangegold, "method 'onClick'");
    exchangeGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // target is null after the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallertab = null;
    target.waller_vp = null;
    target.yesterdayGold = null;
    target.introduce = null;
    target.todayGold = null;
    target.myGold = null;
    target.myMoney = null;

    // Removing the listeners stops both buttons from holding the anonymous listeners that capture
    // target.
    backView.setOnClickListener(null);
    backView = null;
    exchangeGoldView.setOnClickListener(null);
    exchangeGoldView = null;
  }
}
