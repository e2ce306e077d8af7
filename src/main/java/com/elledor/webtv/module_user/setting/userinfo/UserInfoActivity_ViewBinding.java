/*
 * Binder that fills the activity's public view fields from a root view and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as that root. Binding
 * must happen before the activity touches any of these fields, and unbind leaves them all null.
 */
package com.elledor.webtv.module_user.setting.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Passes the decor view, so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, so a layout without one of these views fails at bind time instead of later.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSexTv'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws; clearing target first makes each binder usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.commit = null;
    target.title = null;
    target.headIcon = null;
    target.nickname = null;
    target.mSexTv = null;
    target.mEmail = null;
    target.clear = null;
    target.sexLayout = null;
    target.phoneNum = null;
  }
}
