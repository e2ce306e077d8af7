/*
 * Connects an InteractionMessageFragment to its message list and its refresh layout. The
 * constructor looks up both required views by id in the given source view and stores them in the
 * fragment's fields, and unbind later nulls those fields so the fragment no longer holds the
 * views.
 */
package com.elledor.webtv.module_circle.circle.msg.action;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InteractionMessageFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs, so a null value here marks the binding as already cleared.
   */
  private InteractionMessageFragment target;

  @UiThread
  public InteractionMessageFragment_ViewBinding(InteractionMessageFragment target, View source) {
    this.target = target;

    target.mInteractionMessageList = Utils.findRequiredViewAsType(source, R.id.interaction_message_list, "field 'mInteractionMessageList'", RecyclerView.class);
    target.mInteractionMessageRefresh = Utils.findRequiredViewAsType(source, R.id.interaction_message_refresh, "field 'mInteractionMessageRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionMessageFragment target = this.target;
    // Calling unbind a second time throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInteractionMessageList = null;
    target.mInteractionMessageRefresh = null;
  }
}
