/*
 * Binds PracticeBrandDetailActivity's title and webview fields to views found by id and routes
 * back_btn clicks to onViewClicked; unbind clears those references and the listener and can run
 * only once.
 */
package com.elledor.module_practice.brand;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.elledor.webtv.commonlib.utils.view.MyWebView;

public class PracticeBrandDetailActivity_ViewBinding implements Unbinder {
  private PracticeBrandDetailActivity target;

  private View backView;

  @UiThread
  public PracticeBrandDetailActivity_ViewBinding(PracticeBrandDetailActivity target) {
    // Searches the window's decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeBrandDetailActivity_ViewBinding(final PracticeBrandDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webview'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks on the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeBrandDetailActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
