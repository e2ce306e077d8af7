/*
 * Connects ShortVideoShootActivity to its layout. It fills the activity's view fields, including
 * an AutoFitTextureView and a progress bar found under R.id.progress, and sends clicks on six
 * views to onViewClicked. unbind reverses this once; calling it again throws.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elledor.webtv.module_microvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShortVideoShootActivity_ViewBinding implements Unbinder {
  private ShortVideoShootActivity target;

  /**
   * Kept only so unbind can remove the click listener; close_btn has no matching activity field.
   */
  private View viewCloseBtn;

  private View viewCameraSwitch;

  private View viewShootLayout;

  private View viewShootLocal;

  private View viewShootCancel;

  private View viewShootNext;

  @UiThread
  public ShortVideoShootActivity_ViewBinding(ShortVideoShootActivity target) {
    // The decor view is the lookup root, so this overload needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoShootActivity_ViewBinding(final ShortVideoShootActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw when an id is absent or its view is not the requested class; the quoted
    // description goes into that message.
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'mTextureView'", AutoFitTextureView.class);
    target.shootBtn = Utils.findRequiredViewAsType(source, R.id.shoot_btn, "field 'shootBtn'", RoundedImageView.class);
    target.shootTips = Utils.findRequiredViewAsType(source, R.id.shoot_tips, "field 'shootTips'", TextView.class);
    // Each clickable field view takes one lookup and a checked cast into the field. The raw view
    // is kept for unbind and given a debouncing listener that forwards the tapped view to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.camera_switch, "field 'cameraSwitch' and method 'onViewClicked'");
    target.cameraSwitch = Utils.castView(view, R.id.camera_switch, "field 'cameraSwitch'", ImageView.class);
    viewCameraSwitch = view;
    // The debouncing listener suppresses rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_next, "field 'shootNext' and method 'onViewClicked'");
    target.shootNext = Utils.castView(view, R.id.shoot_next, "field 'shootNext'", ImageView.class);
    viewShootNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_cancel, "field 'shootCancel' and method 'onViewClicked'");
    target.shootCancel = Utils.castView(view, R.id.shoot_cancel, "field 'shootCancel'", ImageView.class);
    viewShootCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by type only; the progress bar gets no click handling.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.shoot_local, "field 'shootLocal' and method 'onViewClicked'");
    target.shootLocal = Utils.castView(view, R.id.shoot_local, "field 'shootLocal'", TextView.class);
    viewShootLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click-only binding: the listener is set, but no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    viewCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_layout, "method 'onViewClicked'");
    viewShootLayout = view;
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
    ShortVideoShootActivity target = this.target;
    // target doubles as the bound flag and is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity holds no view references after
    // unbinding.
    target.mTextureView = null;
    target.shootBtn = null;
    target.shootTips = null;
    target.cameraSwitch = null;
    target.shootNext = null;
    target.shootCancel = null;
    target.progressBar = null;
    target.shootLocal = null;

    // Each of the six kept views loses its listener before its reference is dropped.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewCameraSwitch.setOnClickListener(null);
    viewCameraSwitch = null;
    viewShootLayout.setOnClickListener(null);
    viewShootLayout = null;
    viewShootLocal.setOnClickListener(null);
    viewShootLocal = null;
    viewShootCancel.setOnClickListener(null);
    viewShootCancel = null;
    viewShootNext.setOnClickListener(null);
    viewShootNext = null;
  }
}
