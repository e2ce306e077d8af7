/*
 * ButterKnife binding for TeleTextLinkFragment that looks up the required webView_layout
 * LinearLayout in the given view and stores it in webLayout. unbind nulls that field, and a second
 * unbind call throws IllegalStateException because target is already cleared.
 */
package com.elledor.webtv.module_live.teletext.link;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;

public class TeleTextLinkFragment_ViewBinding implements Unbinder {
  private TeleTextLinkFragment target;

  @UiThread
  public TeleTextLinkFragment_ViewBinding(TeleTextLinkFragment target, View source) {
    this.target = target;

    target.webLayout = Utils.findRequiredViewAsType(source, R.id.webView_layout, "field 'webLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webLayout = null;
  }
}
