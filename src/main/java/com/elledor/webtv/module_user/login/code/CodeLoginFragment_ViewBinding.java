/*
 * Binds CodeLoginFragment's two input fields and two buttons from the given root view. Clicks on
 * login and btncode go to target.onClick through debouncing listeners. unbind clears the fields
 * and listeners and may run only once.
 */
package com.elledor.webtv.module_user.login.code;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

public class CodeLoginFragment_ViewBinding implements Unbinder {
  private CodeLoginFragment target;

  private View loginView;

  private View btncodeView;

  @UiThread
  public CodeLoginFragment_ViewBinding(final CodeLoginFragment target, View source) {
    this.target = target;

    View view;
    // The inputs need no click listener, so each is found and cast in a single call.
    target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
    target.editcode = Utils.findRequiredViewAsType(source, R.id.editcode, "field 'editcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    // The debouncing listener drops a rapid second tap, so one double tap cannot submit login
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btncode, "field 'btncode' and method 'onClick'");
    target.btncode = Utils.castView(view, R.id.btncode, "field 'btncode'", Button.class);
    btncodeView = view;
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
    CodeLoginFragment target = this.target;
    // A second call throws IllegalStateException because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phononum = null;
    target.editcode = null;
    target.login = null;
    target.btncode = null;

    // The views stored above let unbind detach the listeners, which would otherwise keep the
    // fragment reachable.
    loginView.setOnClickListener(null);
    loginView = null;
    btncodeView.setOnClickListener(null);
    btncodeView = null;
  }
}
