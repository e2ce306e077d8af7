/*
 * Binds the lucky-draw fragment's view fields to views inside an inflated layout, and later clears
 * them. The constructor looks up each view by resource id under the given root and assigns it, as
 * the declared type, to the matching field on the fragment. unbind sets every one of those fields
 * back to null and drops the fragment reference. Because the fragment reference is gone after the
 * first unbind, a second unbind throws. The fragment must not touch these fields before binding or
 * after unbind.
 */
package com.elledor.webtv.module_news.luckydraw.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class LuckDrawFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; clearing it is what marks the bindings as released.
   */
  private LuckDrawFragment target;

  /**
   * Must run on the UI thread with a view tree that contains every id listed. Butter Knife's
   * findRequiredView methods throw when an id is missing, and the quoted field description names
   * the failing field in that error.
   */
  @UiThread
  public LuckDrawFragment_ViewBinding(LuckDrawFragment target, View source) {
    this.target = target;

    // Each lookup casts to the field's type, so changing a view's class in the layout also means
    // changing the class argument on its line.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    target.phase = Utils.findRequiredViewAsType(source, R.id.phase, "field 'phase'", TextView.class);
    target.invoiceScan = Utils.findRequiredViewAsType(source, R.id.invoice_scan, "field 'invoiceScan'", TextView.class);
    target.invoiceCode = Utils.findRequiredViewAsType(source, R.id.invoice_code, "field 'invoiceCode'", EditText.class);
    target.invoiceNum = Utils.findRequiredViewAsType(source, R.id.invoice_num, "field 'invoiceNum'", EditText.class);
    target.invoiceSum = Utils.findRequiredViewAsType(source, R.id.invoice_sum, "field 'invoiceSum'", EditText.class);
    target.invoiceDatetime = Utils.findRequiredViewAsType(source, R.id.invoice_datetime, "field 'invoiceDatetime'", TextView.class);
    target.invoicePhone = Utils.findRequiredViewAsType(source, R.id.invoice_phone, "field 'invoicePhone'", EditText.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.queryPhone = Utils.findRequiredViewAsType(source, R.id.query_phone, "field 'queryPhone'", EditText.class);
    target.queryCommit = Utils.findRequiredViewAsType(source, R.id.query_commit, "field 'queryCommit'", TextView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
    target.liveCover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'liveCover'", ImageView.class);
    target.liveTag = Utils.findRequiredViewAsType(source, R.id.live_tag, "field 'liveTag'", TextView.class);
    target.scanNum = Utils.findRequiredViewAsType(source, R.id.scan_num, "field 'scanNum'", TextView.class);
    target.luckdrawLiveLayout = Utils.findRequiredViewAsType(source, R.id.luckdraw_live_layout, "field 'luckdrawLiveLayout'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // dividerLine and businessDivider are bound as plain View with no type cast, so any view class
    // in the layout fits them.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.invoice_layout, "field 'invoiceLayout'", LinearLayout.class);
    target.invoiceBusiness = Utils.findRequiredViewAsType(source, R.id.invoice_business, "field 'invoiceBusiness'", EditText.class);
    target.complain = Utils.findRequiredViewAsType(source, R.id.complain, "field 'complain'", ImageView.class);
    target.invocieEmptyTv = Utils.findRequiredViewAsType(source, R.id.invocie_empty_tv, "field 'invocieEmptyTv'", TextView.class);
    target.queryTicketsPhone = Utils.findRequiredViewAsType(source, R.id.query_tickets_phone, "field 'queryTicketsPhone'", EditText.class);
    target.queryTicketsCommit = Utils.findRequiredViewAsType(source, R.id.query_tickets_commit, "field 'queryTicketsCommit'", TextView.class);
    target.businessLayout = Utils.findRequiredViewAsType(source, R.id.business_layout, "field 'businessLayout'", LinearLayout.class);
    target.businessDivider = Utils.findRequiredView(source, R.id.business_divider, "field 'businessDivider'");
    // The field name ticketsLayout differs from its id my_tickets_layout, so renaming either one
    // means updating this line by hand.
    target.ticketsLayout = Utils.findRequiredViewAsType(source, R.id.my_tickets_layout, "field 'ticketsLayout'", LinearLayout.class);
  }

  /**
   * CallSuper makes subclasses that override this call it too; the null check below turns a
   * repeated unbind into an IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and the field cleared first, so the binding lets go of
    // the fragment while the local is still used to null its views.
    LuckDrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here; a new binding needs a matching null
    // assignment, or its view stays referenced after unbind.
    target.banner = null;
    target.phase = null;
    target.invoiceScan = null;
    target.invoiceCode = null;
    target.invoiceNum = null;
    target.invoiceSum = null;
    target.invoiceDatetime = null;
    target.invoicePhone = null;
    target.reset = null;
    target.commit = null;
    target.queryPhone = null;
    target.queryCommit = null;
    target.liveTitle = null;
    target.liveCover = null;
    target.liveTag = null;
    target.scanNum = null;
    target.luckdrawLiveLayout = null;
    target.refresh = null;
    target.loadMask = null;
    target.dividerLine = null;
    target.invoiceLayout = null;
    target.invoiceBusiness = null;
    target.complain = null;
    target.invocieEmptyTv = null;
    target.queryTicketsPhone = null;
    target.queryTicketsCommit = null;
    target.businessLayout = null;
    target.businessDivider = null;
    target.ticketsLayout = null;
  }
}
