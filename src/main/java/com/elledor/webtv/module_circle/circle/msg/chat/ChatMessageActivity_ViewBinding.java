/*
 * Binds the activity's toolbar field from a root view and clears it again on unbind. The
 * one-argument constructor uses the window's decor view as that root, so the content view must
 * already be set when it runs.
 */
package com.elledor.webtv.module_circle.circle.msg.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_circle.R;

public class ChatMessageActivity_ViewBinding implements Unbinder {
  private ChatMessageActivity target;

  @UiThread
  public ChatMessageActivity_ViewBinding(ChatMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMessageActivity_ViewBinding(ChatMessageActivity target, View source) {
    this.target = target;

    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageActivity target = this.target;
    // target doubles as the bound flag, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLayout = null;
  }
}
