/*
 * Connects UserCancelActivity to its phone field, code field, code button and commit button.
 * Clicks on code_btn, commit_btn and cancel_btn all go to onViewClicked, which branches on the
 * view id. Each clickable view is kept here so unbind can detach its listener after the activity's
 * fields are nulled. unbind works once; a second call throws.
 */
package com.elledor.webtv.module_user.setting.cancel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

public class UserCancelActivity_ViewBinding implements Unbinder {
  private UserCancelActivity target;

  private View codeBtnView;

  private View commitBtnView;

  /**
   * cancel_btn has no activity field, so this is the only reference used to remove its listener.
   */
  private View cancelBtnView;

  @UiThread
  public UserCancelActivity_ViewBinding(UserCancelActivity target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCancelActivity_ViewBinding(final UserCancelActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // Looked up once and then cast, so the Button stored in codeBtn is the same view that gets the
    // listener; castView fails if it is not a Button.
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for clicks only; onViewClicked finishes the activity for this id.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCancelActivity target = this.target;
    // The first unbind nulls target, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.codeBtn = null;
    target.code = null;
    target.commitBtn = null;

    // Detaching listeners drops their captured reference to the activity.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
