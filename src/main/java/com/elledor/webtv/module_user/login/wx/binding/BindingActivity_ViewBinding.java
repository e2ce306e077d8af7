/*
 * Wires BindingActivity to its layout. It finds the four EditTexts and two buttons and routes
 * clicks on btncode, binding and login_back to the activity's single onClick. unbind clears the
 * fields and click listeners and can run only once.
 */
package com.elledor.webtv.module_user.login.wx.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  private View btncodeView;

  private View bindingView;

  private View backView;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity activity) {
    // The single-argument form searches the window's decor view, so the activity's content must be
    // set before binding.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target, View source) {
    this.target = target;

    View view;
    target.editname = Utils.findRequiredViewAsType(source, R.id.editname, "field 'editname'", EditText.class);
    target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
    target.editcode = Utils.findRequiredViewAsType(source, R.id.editcode, "field 'editcode'", EditText.class);
    target.editinvitation = Utils.findRequiredViewAsType(source, R.id.editinvitation, "field 'editinvitation'", EditText.class);
    // btncode and binding are both fields and click targets, so each view is found once, cast to
    // Button, and kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btncode, "field 'btncode' and method 'onClick'");
    target.btncode = Utils.castView(view, R.id.btncode, "field 'btncode'", Button.class);
    btncodeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not send two
    // code or bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding, "field 'binding' and method 'onClick'");
    target.binding = Utils.castView(view, R.id.binding, "field 'binding'", Button.class);
    bindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_back has a click handler but no field, so only its view reference is stored.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editname = null;
    target.phononum = null;
    target.editcode = null;
    target.editinvitation = null;
    target.btncode = null;
    target.binding = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    btncodeView.setOnClickListener(null);
    btncodeView = null;
    bindingView.setOnClickListener(null);
    bindingView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
