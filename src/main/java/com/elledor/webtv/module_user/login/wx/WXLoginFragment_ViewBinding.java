/*
 * Binds btn_wx_login from the fragment's inflated view and clears it on unbind. unbind may run
 * only once, because a second call finds target null and throws IllegalStateException. A layout
 * without that Button fails in findRequiredViewAsType.
 */
package com.elledor.webtv.module_user.login.wx;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

public class WXLoginFragment_ViewBinding implements Unbinder {
  private WXLoginFragment target;

  @UiThread
  public WXLoginFragment_ViewBinding(WXLoginFragment target, View source) {
    this.target = target;

    target.btn_wx_login = Utils.findRequiredViewAsType(source, R.id.btn_wx_login, "field 'btn_wx_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_wx_login = null;
  }
}
