package com.elledor.webtv.module_microvideo.shortvideo.shoot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.elledor.webtv.module_microvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShortVideoShootActivity_ViewBinding implements Unbinder {
  private ShortVideoShootActivity target;

  @UiThread
  public ShortVideoShootActivity_ViewBinding(ShortVideoShootActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoShootActivity_ViewBinding(final ShortVideoShootActivity target, View source) {
    this.target = target;

    View view;
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'mTextureView'", AutoFitTextureView.class);
    target.shootBtn = Utils.findRequiredViewAsType(source, R.id.shoot_btn, "field 'shootBtn'", RoundedImageView.class);
    target.shootTips = Utils.findRequiredViewAsType(source, R.id.shoot_tips, "field 'shootTips'", TextView.class);
    target.cameraSwitch = Utils.findRequiredViewAsType(source, R.id.camera_switch, "field 'cameraSwitch'", ImageView.class);
    target.shootNext = Utils.findRequiredViewAsType(source, R.id.shoot_next, "field 'shootNext'", ImageView.class);
    target.shootCancel = Utils.findRequiredViewAsType(source, R.id.shoot_cancel, "field 'shootCancel'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.shootLocal = Utils.findRequiredViewAsType(source, R.id.shoot_local, "field 'shootLocal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoShootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextureView = null;
    target.shootBtn = null;
    target.shootTips = null;
    target.cameraSwitch = null;
    target.shootNext = null;
    target.shootCancel = null;
    target.progressBar = null;
    target.shootLocal = null;
  }
}
