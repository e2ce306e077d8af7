/*
 * Fills CircleShieldActivity's four public view fields from its inflated layout and nulls them on
 * unbind. No click listeners are attached. A missing id or a wrong view type throws while binding,
 * and a second unbind throws IllegalStateException.
 */
package com.elledor.webtv.module_circle.circle.circleshield;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_circle.R;
import com.weavey.loading.lib.LoadingLayout;

public class CircleShieldActivity_ViewBinding implements Unbinder {
  private CircleShieldActivity target;

  @UiThread
  public CircleShieldActivity_ViewBinding(CircleShieldActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleShieldActivity_ViewBinding(CircleShieldActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleShieldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; a later unbind then fails the null check above.
    this.target = null;

    target.title = null;
    target.backBtn = null;
    target.loadMask = null;
    target.recyclerView = null;
  }
}
