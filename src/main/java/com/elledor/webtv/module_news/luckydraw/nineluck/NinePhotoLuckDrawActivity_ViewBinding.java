/*
 * Binds the four view fields of NinePhotoLuckDrawActivity by id from its layout and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches the view it is given. Each lookup fails if the view is missing or has
 * the wrong type.
 */
package com.elledor.webtv.module_news.luckydraw.nineluck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.weavey.loading.lib.LoadingLayout;

public class NinePhotoLuckDrawActivity_ViewBinding implements Unbinder {
  private NinePhotoLuckDrawActivity target;

  @UiThread
  public NinePhotoLuckDrawActivity_ViewBinding(NinePhotoLuckDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NinePhotoLuckDrawActivity_ViewBinding(NinePhotoLuckDrawActivity target, View source) {
    this.target = target;

    target.advToolbar = Utils.findRequiredViewAsType(source, R.id.adv_toolbar, "field 'advToolbar'", Toolbar.class);
    target.advWebLayout = Utils.findRequiredViewAsType(source, R.id.adv_web_layout, "field 'advWebLayout'", LinearLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NinePhotoLuckDrawActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields stops this binding from holding on to the
    // activity.
    this.target = null;

    target.advToolbar = null;
    target.advWebLayout = null;
    target.loadMask = null;
    target.title = null;
  }
}
