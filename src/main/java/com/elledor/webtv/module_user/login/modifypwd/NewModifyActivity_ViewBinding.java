/*
 * Binds NewModifyActivity's views in a Butter Knife Unbinder. The constructor injects the four
 * text fields and two buttons into the activity, then routes clicks on confirm, btncode and
 * login_back to its single onClick. unbind nulls the injected fields and detaches the three
 * listeners. A missing or mistyped view throws during construction, and a second unbind throws
 * IllegalStateException.
 */
package com.elledor.webtv.module_user.login.modifypwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

public class NewModifyActivity_ViewBinding implements Unbinder {
  private NewModifyActivity target;

  private View viewConfirm;

  private View viewBtncode;

  private View viewLoginBack;

  @UiThread
  public NewModifyActivity_ViewBinding(NewModifyActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewModifyActivity_ViewBinding(final NewModifyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view is not an EditText.
    target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
    target.editcode = Utils.findRequiredViewAsType(source, R.id.editcode, "field 'editcode'", EditText.class);
    target.editpassword = Utils.findRequiredViewAsType(source, R.id.editpassword, "field 'editpassword'", EditText.class);
    target.editconfirmpassword = Utils.findRequiredViewAsType(source, R.id.editconfirmpassword, "field 'editconfirmpassword'", EditText.class);
    // One lookup serves both the field and the click binding; the description string appears in
    // the error if the lookup fails.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    // Held separately so unbind can still clear the listener after the activity field is nulled.
    viewConfirm = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btncode is bound the same way as confirm, as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.btncode, "field 'btncode' and method 'onClick'");
    target.btncode = Utils.castView(view, R.id.btncode, "field 'btncode'", Button.class);
    viewBtncode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view has a click binding only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    viewLoginBack = view;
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
    NewModifyActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phononum = null;
    target.editcode = null;
    target.editpassword = null;
    target.editconfirmpassword = null;
    target.confirm = null;
    target.btncode = null;

    // Detaching the listeners stops clicks from reaching the activity after unbinding.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBtncode.setOnClickListener(null);
    viewBtncode = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
  }
}
