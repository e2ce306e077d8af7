/*
 * Binds the six header and content views of AdvertisementActivity to its fields and clears them
 * later. Each view is looked up by id within a source view and cast to the field's type. unbind
 * nulls all six fields and works only once.
 */
package com.elledor.webtv.module_news.news.adv;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.weavey.loading.lib.LoadingLayout;

public class AdvertisementActivity_ViewBinding implements Unbinder {
  private AdvertisementActivity target;

  @UiThread
  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    // With no source given, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementActivity_ViewBinding(AdvertisementActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.finishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'finishBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.shareBtn = null;
    target.title = null;
    target.webLayout = null;
    target.loadMask = null;
    target.finishBtn = null;
  }
}
