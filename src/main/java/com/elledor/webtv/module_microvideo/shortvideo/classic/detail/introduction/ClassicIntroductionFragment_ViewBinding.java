/*
 * Connects a ClassicIntroductionFragment to its rounded head image and three text views under a
 * given root view, then releases them on unbind. Lookups are checked by id and class, so a layout
 * lacking one of these ids, or using a different widget type, fails at bind time.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail.introduction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.module_microvideo.R;

public class ClassicIntroductionFragment_ViewBinding implements Unbinder {
  private ClassicIntroductionFragment target;

  @UiThread
  public ClassicIntroductionFragment_ViewBinding(ClassicIntroductionFragment target,
      View source) {
    this.target = target;

    target.headCover = Utils.findRequiredViewAsType(source, R.id.head_cover, "field 'headCover'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassicIntroductionFragment target = this.target;
    // The field is cleared before the fragment's views, so a repeated call throws here and never
    // touches the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headCover = null;
    target.name = null;
    target.summary = null;
    target.description = null;
  }
}
