/*
 * Connects ExchangeGold's annotated fields and click handler to the inflated layout, and
 * disconnects them again. The constructor looks up the four views by id and sets one debounced
 * listener on each button, each calling onclick; unbind reverses this and may run only once.
 */
package com.elledor.cloud.webtv.module_integral.wallet.exchangegold;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_integral.R;

public class ExchangeGold_ViewBinding implements Unbinder {
  private ExchangeGold target;

  private View viewBack;

  private View viewExchangeall;

  private View viewCommit;

  @UiThread
  public ExchangeGold_ViewBinding(ExchangeGold target) {
    // Uses the activity window's decor view as the search root, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeGold_ViewBinding(final ExchangeGold target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has the wrong type, and the quoted string
    // names the field in that error.
    target.exchangehave = Utils.findRequiredViewAsType(source, R.id.exchangehave, "field 'exchangehave'", TextView.class);
    target.exchangeabout = Utils.findRequiredViewAsType(source, R.id.exchangeabout, "field 'exchangeabout'", TextView.class);
    target.exchangecoinRate = Utils.findRequiredViewAsType(source, R.id.exchangecoinRate, "field 'exchangecoinRate'", TextView.class);
    target.exchangeedit = Utils.findRequiredViewAsType(source, R.id.exchangeedit, "field 'exchangeedit'", EditText.class);
    // All three buttons share the single onclick method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchangeall, "method 'onclick'");
    viewExchangeall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onclick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeGold target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchangehave = null;
    target.exchangeabout = null;
    target.exchangecoinRate = null;
    target.exchangeedit = null;

    // The button views are kept in fields only so their listeners can be detached here.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewExchangeall.setOnClickListener(null);
    viewExchangeall = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
