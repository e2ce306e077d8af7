/*
 * Binds TeachActivity's WebView and loading overlay by id and routes clicks on its back view to
 * the activity's no-argument onClick, undoing both in unbind. The one-argument constructor
 * searches the window decor view. unbind may run only once, and a second call throws.
 */
package com.elledor.webtv.module_user.share;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeachActivity_ViewBinding implements Unbinder {
  private TeachActivity target;

  private View viewBack;

  @UiThread
  public TeachActivity_ViewBinding(TeachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachActivity_ViewBinding(final TeachActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view is of another class.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.load_mask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'load_mask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's onClick takes no argument, so the clicked view is dropped here.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.load_mask = null;

    // Removing the listener drops the view's reference to the activity captured by the handler.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
