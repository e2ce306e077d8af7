/*
 * Finds the fragment's views in the inflated layout by id and assigns them to its public fields,
 * failing fast when a view is missing or has the wrong type. unbind clears those fields, and
 * calling it a second time throws.
 */
package com.elledor.webtv.module_news.news.titlenews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.weavey.loading.lib.LoadingLayout;

public class TitleNewsFragment_ViewBinding implements Unbinder {
  private TitleNewsFragment target;

  @UiThread
  public TitleNewsFragment_ViewBinding(TitleNewsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the named class; the quoted string
    // names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleNewsFragment target = this.target;
    // target is set to null right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.shareBtn = null;
    target.mTitle = null;
    target.barlayout = null;
    target.webLayout = null;
    target.loadMask = null;
  }
}
