/*
 * Connects UserCancelTipActivity to its rule toggle, commit button and web container, and sends
 * clicks on commit_btn and back_btn to onViewClicked. The clickable views are kept here so their
 * listeners can be removed after the activity's fields are nulled. unbind can run only once,
 * because the target is cleared first.
 */
package com.elledor.webtv.module_user.setting.cancel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

public class UserCancelTipActivity_ViewBinding implements Unbinder {
  private UserCancelTipActivity target;

  private View commitBtnView;

  /**
   * back_btn has no activity field, so this reference exists only to detach its listener.
   */
  private View backBtnView;

  @UiThread
  public UserCancelTipActivity_ViewBinding(UserCancelTipActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCancelTipActivity_ViewBinding(final UserCancelTipActivity target, View source) {
    this.target = target;

    View view;
    target.userRule = Utils.findRequiredViewAsType(source, R.id.user_rule, "field 'userRule'", ToggleButton.class);
    // Looked up once and cast to TextView, so the stored field and the clicked view are the same
    // instance.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The AgentWeb view is later added inside this container.
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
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
    UserCancelTipActivity target = this.target;
    // A repeated unbind fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRule = null;
    target.commitBtn = null;
    target.webLayout = null;

    // Removing the listeners drops their captured reference to the activity.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
