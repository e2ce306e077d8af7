/*
 * Connects SettingActivity to the views in its layout and sends clicks on five rows to the
 * activity's onClick. The constructor looks up each view by resource id under a root view and
 * stores it in an activity field. For the clickable views, it also keeps its own reference and
 * attaches a listener. unbind reverses all of this: it nulls the activity fields and removes each
 * listener through the kept references. The target field is cleared first, so unbind can run only
 * once per binding.
 */
package com.elledor.webtv.module_user.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.PopupView;
import com.elledor.webtv.module_user.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value marks the bindings as
   * already released.
   */
  private SettingActivity target;

  /**
   * Holds the check_version view only so unbind can remove its listener, even after the activity's
   * own field has been nulled.
   */
  private View checkVersionView;

  /**
   * sdk_list has no field on the activity, so this is the only reference to it, used to detach its
   * listener in unbind.
   */
  private View sdkListView;

  private View userMyPrivacyView;

  private View userMyHomeView;

  private View userRuleView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window; the
   * content view must already be set.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'mVersionName'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", RelativeLayout.class);
    target.unlogin = Utils.findRequiredViewAsType(source, R.id.unlogin, "field 'unlogin'", Button.class);
    target.shieldList = Utils.findRequiredViewAsType(source, R.id.shield_list, "field 'shieldList'", RelativeLayout.class);
    // This view is both a field and a click source, so it is looked up once as a plain View and
    // then cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.check_version, "field 'check_version' and method 'onClick'");
    target.check_version = Utils.castView(view, R.id.check_version, "field 'check_version'", RelativeLayout.class);
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The check_version, user_my_home, user_my_privacy, user_rule and sdk_list rows all
        // forward to this one onClick, so the activity must tell them apart by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_home, "field 'user_my_home' and method 'onClick'");
    target.user_my_home = Utils.castView(view, R.id.user_my_home, "field 'user_my_home'", RelativeLayout.class);
    userMyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.brightness = Utils.findRequiredViewAsType(source, R.id.brightness, "field 'brightness'", SeekBar.class);
    target.wifiload = Utils.findRequiredViewAsType(source, R.id.wifiload, "field 'wifiload'", Switch.class);
    target.checkoutNew = Utils.findRequiredViewAsType(source, R.id.checkoutNew, "field 'checkoutNew'", TextView.class);
    target.popup = Utils.findRequiredViewAsType(source, R.id.popup, "field 'popup'", PopupView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.userSettingText = Utils.findRequiredViewAsType(source, R.id.user_setting_text, "field 'userSettingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_my_privacy, "field 'user_my_privacy' and method 'onClick'");
    target.user_my_privacy = Utils.castView(view, R.id.user_my_privacy, "field 'user_my_privacy'", RelativeLayout.class);
    userMyPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    // user_rule is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.user_rule, "method 'onClick'");
    userRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdk_list, "method 'onClick'");
    sdkListView = view;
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
    SettingActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a re-entrant or repeated call hits the check
    // above instead of running twice.
    this.target = null;

    // Nulling the activity's fields drops its references into the view hierarchy.
    target.cacheSize = null;
    target.mVersionName = null;
    target.clear = null;
    target.unlogin = null;
    target.shieldList = null;
    target.check_version = null;
    target.user_my_home = null;
    target.brightness = null;
    target.wifiload = null;
    target.checkoutNew = null;
    target.popup = null;
    target.backBtn = null;
    target.userSettingText = null;
    target.user_my_privacy = null;
    target.cancel = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity as target.
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    userMyHomeView.setOnClickListener(null);
    userMyHomeView = null;
    userMyPrivacyView.setOnClickListener(null);
    userMyPrivacyView = null;
    userRuleView.setOnClickListener(null);
    userRuleView = null;
    sdkListView.setOnClickListener(null);
    sdkListView = null;
  }
}
