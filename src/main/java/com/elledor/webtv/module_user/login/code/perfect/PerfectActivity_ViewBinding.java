/*
 * Binds PerfectActivity's views in a Butter Knife Unbinder. The constructor looks up two text
 * fields and the complete button by id, then routes clicks on complete and login_back to the
 * activity's onClick; unbind reverses this. A missing or mistyped view makes the lookups throw
 * during construction, and a second unbind throws IllegalStateException.
 */
package com.elledor.webtv.module_user.login.code.perfect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

public class PerfectActivity_ViewBinding implements Unbinder {
  private PerfectActivity target;

  private View viewComplete;

  private View viewLoginBack;

  @UiThread
  public PerfectActivity_ViewBinding(PerfectActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectActivity_ViewBinding(final PerfectActivity target, View source) {
    this.target = target;

    View view;
    target.editinvitation = Utils.findRequiredViewAsType(source, R.id.editinvitation, "field 'editinvitation'", EditText.class);
    target.editname = Utils.findRequiredViewAsType(source, R.id.editname, "field 'editname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onClick'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", Button.class);
    // Kept so unbind can detach the listener.
    viewComplete = view;
    // The debouncing listener ignores rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // login_back is bound only for its click; the activity has no field for it.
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
    PerfectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.editinvitation = null;
    target.editname = null;
    target.complete = null;

    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
  }
}
