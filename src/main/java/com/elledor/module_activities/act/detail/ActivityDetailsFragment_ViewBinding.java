/*
 * Butter Knife binding for ActivityDetailsFragment: the constructor finds the required webview in
 * the given source view and stores it in the fragment's public field, and unbind clears it.
 */
package com.elledor.module_activities.act.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_activities.R;
import com.elledor.module_activities.utils.view.NestedScrollWebView;

public class ActivityDetailsFragment_ViewBinding implements Unbinder {
  private ActivityDetailsFragment target;

  @UiThread
  public ActivityDetailsFragment_ViewBinding(ActivityDetailsFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NestedScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailsFragment target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
