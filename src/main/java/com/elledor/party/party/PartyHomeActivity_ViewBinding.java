/*
 * Binds PartyHomeActivity's bottomView and loadMask fields to the views with ids bottom_view and
 * load_mask. The views are searched under the given root or, by default, the window's decor view,
 * and a missing or mistyped view fails at bind time with the field name in the message. unbind
 * nulls both fields and drops the activity, so a second unbind throws IllegalStateException.
 */
package com.elledor.party.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elledor.party.R;
import com.weavey.loading.lib.LoadingLayout;

public class PartyHomeActivity_ViewBinding implements Unbinder {
  private PartyHomeActivity activity;

  @UiThread
  public PartyHomeActivity_ViewBinding(PartyHomeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PartyHomeActivity_ViewBinding(PartyHomeActivity activity, View source) {
    this.activity = activity;

    activity.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", BottomNavigationView.class);
    activity.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyHomeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.bottomView = null;
    activity.loadMask = null;
  }
}
