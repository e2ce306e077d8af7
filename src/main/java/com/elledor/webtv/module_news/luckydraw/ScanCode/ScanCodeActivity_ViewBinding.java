/*
 * Looks up the cancel and camera_light views under a root view and stores them in the activity's
 * public fields; unbind clears them and can run only once.
 */
package com.elledor.webtv.module_news.luckydraw.ScanCode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
    target.cameraLight = Utils.findRequiredViewAsType(source, R.id.camera_light, "field 'cameraLight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.cameraLight = null;
  }
}
