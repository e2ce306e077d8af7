/*
 * Binds the activity's view fields: the constructor looks up each id inside the source view and
 * assigns the typed result straight into the target's public fields, and unbind sets them back to
 * null. The one-argument constructor uses the window's decor view as the source, so the layout has
 * to be in place before binding.
 */
package com.elledor.module_home.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_home.R;
import com.weavey.loading.lib.LoadingLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks bindings that were already released.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class makes the binding fail
    // instead of leaving the field null.
    target.advCover = Utils.findRequiredViewAsType(source, R.id.adv_cover, "field 'advCover'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.advTitle = Utils.findRequiredViewAsType(source, R.id.adv_title, "field 'advTitle'", TextView.class);
    target.advTitleLayout = Utils.findRequiredViewAsType(source, R.id.adv_title_layout, "field 'advTitleLayout'", RelativeLayout.class);
    target.advTagTxt = Utils.findRequiredViewAsType(source, R.id.adv_tag_txt, "field 'advTagTxt'", TextView.class);
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.skip_btn, "field 'skipBtn'", TextView.class);
    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", RelativeLayout.class);
    target.bootScreen = Utils.findRequiredViewAsType(source, R.id.boot_screen_cover, "field 'bootScreen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after unbinding.
    target.advCover = null;
    target.arrow = null;
    target.advTitle = null;
    target.advTitleLayout = null;
    target.advTagTxt = null;
    target.skipBtn = null;
    target.loadingMask = null;
    target.advLayout = null;
    target.bootScreen = null;
  }
}
