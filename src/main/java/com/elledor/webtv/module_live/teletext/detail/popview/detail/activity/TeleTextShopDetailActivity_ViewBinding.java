/*
 * Connects the activity's annotated fields to the views in its layout and routes clicks on the
 * exchange and back buttons to onViewClicked. The constructor fills every field from the view
 * tree, and unbind later clears those fields and listeners.
 */
package com.elledor.webtv.module_live.teletext.detail.popview.detail.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.module_live.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeleTextShopDetailActivity_ViewBinding implements Unbinder {
  private TeleTextShopDetailActivity target;

  private View exchangeBtnView;
  private View backBtnView;

  @UiThread
  public TeleTextShopDetailActivity_ViewBinding(TeleTextShopDetailActivity target) {
    // With no root view given, the window's decor view is searched, so every id in the activity
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeleTextShopDetailActivity_ViewBinding(final TeleTextShopDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup finds the view by id and casts it to the field's type; a missing id or
    // a wrong type makes it throw, naming the field.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.minusBtn = Utils.findRequiredViewAsType(source, R.id.minus_btn, "field 'minusBtn'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.plusBtn = Utils.findRequiredViewAsType(source, R.id.plus_btn, "field 'plusBtn'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    target.deadline = Utils.findRequiredViewAsType(source, R.id.deadline, "field 'deadline'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The exchange button is both a field and a click source, so it is looked up once, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.exchange_btn, "field 'exchangeBtn' and method 'onViewClicked'");
    target.exchangeBtn = Utils.castView(view, R.id.exchange_btn, "field 'exchangeBtn'", TextView.class);
    exchangeBtnView = view;
    // The debouncing listener drops repeat clicks that arrive right after a handled one, so a
    // quick double tap starts one exchange chain, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tipTag = Utils.findRequiredViewAsType(source, R.id.tips_tag, "field 'tipTag'", TextView.class);
    target.saleOut = Utils.findRequiredViewAsType(source, R.id.sale_out, "field 'saleOut'", RoundedImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // The back button is needed only for its click, so it is kept for unbind but never assigned to
    // a field.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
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
    TeleTextShopDetailActivity target = this.target;
    // A second unbind throws, because the target was cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.minusBtn = null;
    target.num = null;
    target.plusBtn = null;
    target.score = null;
    target.stock = null;
    target.deadline = null;
    target.address = null;
    target.tips = null;
    target.loadMask = null;
    target.exchangeBtn = null;
    target.tipTag = null;
    target.saleOut = null;
    target.description = null;

    // Removing the listeners drops their references to the target, so the views no longer keep the
    // activity alive.
    exchangeBtnView.setOnClickListener(null);
    exchangeBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
