/*
 * Binds the order form views to PracticeOrderActivity's public fields and routes clicks on six
 * views to onViewClicked. The constructor looks up each required view in source, casts it and
 * assigns it. Clickable views are also kept in fields here so unbind can detach their listeners.
 * unbind clears the target's fields and listeners and may run only once per binder.
 */
package com.elledor.module_practice.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a second unbind finds it null and throws.
   */
  private PracticeOrderActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View typeView;

  private View matterView;

  private View areaView;

  private View backBtnView;

  /**
   * The upload and cancel buttons have no field on the activity, so these are their only
   * references.
   */
  private View uploadBtnView;

  private View cancelBtnView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public PracticeOrderActivity_ViewBinding(PracticeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeOrderActivity_ViewBinding(final PracticeOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so every bound
    // id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    typeView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onViewClicked,
    // which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.matter, "field 'matter' and method 'onViewClicked'");
    target.matter = Utils.castView(view, R.id.matter, "field 'matter'", TextView.class);
    matterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onViewClicked'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.NinePhotoLayout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Only a click handler is bound here, because the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.upload_btn, "method 'onViewClicked'");
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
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
    PracticeOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any view access in the activity hits null.
    target.type = null;
    target.matter = null;
    target.area = null;
    target.address = null;
    target.phone = null;
    target.content = null;
    target.name = null;
    target.loadMask = null;
    target.backBtn = null;
    target.NinePhotoLayout = null;
    target.title = null;

    // Removing the listeners stops these views from referencing the activity.
    typeView.setOnClickListener(null);
    typeView = null;
    matterView.setOnClickListener(null);
    matterView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
