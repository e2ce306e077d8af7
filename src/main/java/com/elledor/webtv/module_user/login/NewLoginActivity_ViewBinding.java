/*
 * Binds NewLoginActivity's annotated fields and click handler through ButterKnife. The constructor
 * finds the two tab buttons, the terms text and the title under the source view, stores them on
 * the activity, and sends clicks on the tabs and the back control to target.onClick through
 * debouncing listeners. unbind reverses this by nulling the fields and detaching the listeners,
 * and it may run only once.
 */
package com.elledor.webtv.module_user.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a second unbind is detected.
   */
  private NewLoginActivity target;

  private View wxandcodeView;

  private View userandcodeView;

  /**
   * The back control has no field on the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View loginBackView;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Uses the window's decor view as the search root, so the ids can be anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.wxandcode, "field 'wxandcode' and method 'onClick'");
    target.wxandcode = Utils.castView(view, R.id.wxandcode, "field 'wxandcode'", TextView.class);
    wxandcodeView = view;
    // The debouncing listener drops a rapid repeat tap, so a double tap does not switch tabs
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userandcode, "field 'userandcode' and method 'onClick'");
    target.userandcode = Utils.castView(view, R.id.userandcode, "field 'userandcode'", TextView.class);
    userandcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clause = Utils.findRequiredViewAsType(source, R.id.clause, "field 'clause'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    // A second call throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxandcode = null;
    target.userandcode = null;
    target.clause = null;
    target.title = null;

    wxandcodeView.setOnClickListener(null);
    wxandcodeView = null;
    userandcodeView.setOnClickListener(null);
    userandcodeView = null;
    loginBackView.setOnClickListener(null);
    loginBackView = null;
  }
}
