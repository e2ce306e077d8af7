/*
 * Connects PracticeMapActivity's map, tag row and list fields to views found by id under a given
 * root, and sends taps on back_btn to onViewClicked through a debouncing listener. The
 * one-argument constructor uses the window's decor view as that root. Each lookup throws, naming
 * the field or method, when its view is missing. unbind nulls the fields and detaches the click
 * listener, and a second call throws IllegalStateException.
 */
package com.elledor.module_practice.map;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elledor.module_practice.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PracticeMapActivity_ViewBinding implements Unbinder {
  private PracticeMapActivity target;

  private View backBtnView;

  @UiThread
  public PracticeMapActivity_ViewBinding(PracticeMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeMapActivity_ViewBinding(final PracticeMapActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    // backBtnView is kept only so unbind can remove its listener.
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.flowLayout = null;
    target.recyclerView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
