/*
 * Connects the activity's webView and load_mask fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. findRequiredViewAsType fails at bind time if a view is absent or has another type.
 */
package com.elledor.webtv.module_user.problem;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;
import com.weavey.loading.lib.LoadingLayout;

public class ProblemActivity_ViewBinding implements Unbinder {
  private ProblemActivity target;

  @UiThread
  public ProblemActivity_ViewBinding(ProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemActivity_ViewBinding(ProblemActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.load_mask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'load_mask'", LoadingLayout.class);
  }

  /**
   * Works once per binding. target is nulled before the fields are cleared, so a second call
   * reaches the IllegalStateException instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProblemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.load_mask = null;
  }
}
