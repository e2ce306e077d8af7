/*
 * Connects PracticeScoreShopDetailActivity to its layout. Each view is looked up by id in a source
 * view, cast to the field's type and stored in the activity's public fields. The exchange and back
 * buttons get debouncing click listeners, and both forward to onViewClicked. The one-argument
 * constructor uses the window's decor view as the source, so the layout must already be set.
 * unbind clears every field and removes both listeners. It may only be called once, because a
 * second call finds the target already null and throws.
 */
package com.elledor.module_practice.score.shop.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.elledor.webtv.commonlib.utils.ResizableImageView;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. A null target then marks the bindings as already cleared.
   */
  private PracticeScoreShopDetailActivity target;

  /**
   * Kept only so unbind can remove this button's click listener.
   */
  private View exchangeBtnView;

  private View backBtnView;

  @UiThread
  public PracticeScoreShopDetailActivity_ViewBinding(PracticeScoreShopDetailActivity target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeScoreShopDetailActivity_ViewBinding(final PracticeScoreShopDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted description is used in that error message.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ResizableImageView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.exchangeNum = Utils.findRequiredViewAsType(source, R.id.exchange_num, "field 'exchangeNum'", TextView.class);
    target.stockNum = Utils.findRequiredViewAsType(source, R.id.stock_num, "field 'stockNum'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The exchange button needs both a field and a click method. It is found once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.exchange_btn, "field 'exchangeBtn' and method 'onViewClicked'");
    target.exchangeBtn = Utils.castView(view, R.id.exchange_btn, "field 'exchangeBtn'", TextView.class);
    exchangeBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, which limits duplicate exchange
    // requests from fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    // The back button has no field, only the click binding, so it is found but never cast.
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
    PracticeScoreShopDetailActivity target = this.target;
    // Calling unbind a second time fails here rather than dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.score = null;
    target.exchangeNum = null;
    target.stockNum = null;
    target.name = null;
    target.address = null;
    target.phone = null;
    target.recycleView = null;
    target.detailLayout = null;
    target.loadMask = null;
    target.exchangeBtn = null;
    target.summary = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer reference it.
    exchangeBtnView.setOnClickListener(null);
    exchangeBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
