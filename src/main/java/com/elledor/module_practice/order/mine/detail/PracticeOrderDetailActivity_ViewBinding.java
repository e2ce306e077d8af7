/*
 * Connects PracticeOrderDetailActivity to its layout: the constructor finds each annotated view by
 * id in the source view, stores it in the matching field, and wires the back and more buttons to
 * the activity's onViewClicked through debouncing listeners. unbind reverses all of this and can
 * succeed only once per binding.
 */
package com.elledor.module_practice.order.mine.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineLayout;

public class PracticeOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks the binding as cleared.
   */
  private PracticeOrderDetailActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view2642;

  /**
   * Kept so unbind can detach the more button's listener.
   */
  private View view3048;

  @UiThread
  public PracticeOrderDetailActivity_ViewBinding(PracticeOrderDetailActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeOrderDetailActivity_ViewBinding(final PracticeOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.nineLayout = Utils.findRequiredViewAsType(source, R.id.nine_layout, "field 'nineLayout'", NineLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
    target.actLayout = Utils.findRequiredViewAsType(source, R.id.act_layout, "field 'actLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2642 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    view3048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeOrderDetailActivity target = this.target;
    // A second unbind call fails here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.nineLayout = null;
    target.address = null;
    target.typeName = null;
    target.status = null;
    target.actTitle = null;
    target.actLayout = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    view2642.setOnClickListener(null);
    view2642 = null;
    view3048.setOnClickListener(null);
    view3048 = null;
  }
}
