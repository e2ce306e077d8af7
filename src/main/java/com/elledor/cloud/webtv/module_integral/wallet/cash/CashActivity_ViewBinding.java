/*
 * Connects CashActivity's annotated fields to views found in its window and routes clicks on the
 * account label and the commit button to onViewClicked. Every lookup is required and throws if the
 * id is missing, so the layout must already be set. unbind reverses this by nulling the fields and
 * detaching both listeners, and it may run only once.
 */
package com.elledor.cloud.webtv.module_integral.wallet.cash;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_integral.R;

public class CashActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CashActivity target;

  /**
   * Kept so unbind can remove the click listener from the account label.
   */
  private View viewCashAccountSet;

  /**
   * Kept so unbind can remove the click listener from the commit button.
   */
  private View viewCashCommit;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    target.cashTitle = Utils.findRequiredViewAsType(source, R.id.cash_title, "field 'cashTitle'", TextView.class);
    target.cashToolbar = Utils.findRequiredViewAsType(source, R.id.cash_toolbar, "field 'cashToolbar'", Toolbar.class);
    target.cashCurrent = Utils.findRequiredViewAsType(source, R.id.cash_current, "field 'cashCurrent'", TextView.class);
    target.cashStyleRadioGroup = Utils.findRequiredViewAsType(source, R.id.cash_style_radioGroup, "field 'cashStyleRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.cash_account_set, "field 'cashAccountSet' and method 'onViewClicked'");
    target.cashAccountSet = Utils.castView(view, R.id.cash_account_set, "field 'cashAccountSet'", TextView.class);
    viewCashAccountSet = view;
    // The debouncing listener drops a repeated click while one is still being handled, then
    // forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cashRecyclerView = Utils.findRequiredViewAsType(source, R.id.cash_recyclerView, "field 'cashRecyclerView'", RecyclerView.class);
    target.cashTip1 = Utils.findRequiredViewAsType(source, R.id.cash_tip1, "field 'cashTip1'", TextView.class);
    target.cashTip2 = Utils.findRequiredViewAsType(source, R.id.cash_tip2, "field 'cashTip2'", TextView.class);
    target.cashTip4 = Utils.findRequiredViewAsType(source, R.id.cash_tip4, "field 'cashTip4'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.cashTip3 = Utils.findRequiredViewAsType(source, R.id.cash_tip3, "field 'cashTip3'", TextView.class);
    target.cashNumCard = Utils.findRequiredViewAsType(source, R.id.cash_num_card, "field 'cashNumCard'", CardView.class);
    target.cashStyleWechat = Utils.findRequiredViewAsType(source, R.id.cash_style_wechat, "field 'cashStyleWechat'", RadioButton.class);
    // The commit button has no field and is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.cash_commit, "method 'onViewClicked'");
    viewCashCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashTitle = null;
    target.cashToolbar = null;
    target.cashCurrent = null;
    target.cashStyleRadioGroup = null;
    target.cashAccountSet = null;
    target.cashRecyclerView = null;
    target.cashTip1 = null;
    target.cashTip2 = null;
    target.cashTip4 = null;
    target.rootLayout = null;
    target.cashTip3 = null;
    target.cashNumCard = null;
    target.cashStyleWechat = null;

    // Listeners are detached after the fields are cleared, so the views no longer hold handlers
    // that call into the activity.
    viewCashAccountSet.setOnClickListener(null);
    viewCashAccountSet = null;
    viewCashCommit.setOnClickListener(null);
    viewCashCommit = null;
  }
}
