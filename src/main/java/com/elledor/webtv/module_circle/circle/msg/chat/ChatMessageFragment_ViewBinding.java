/*
 * Fills ChatMessageFragment's two annotated view fields from a given root, looking each up by id
 * with a checked cast, and unbind nulls them again. These fields are separate from the plain list
 * and refresh fields that the fragment assigns in onCreateView.
 */
package com.elledor.webtv.module_circle.circle.msg.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_circle.R;

public class ChatMessageFragment_ViewBinding implements Unbinder {
  private ChatMessageFragment target;

  @UiThread
  public ChatMessageFragment_ViewBinding(ChatMessageFragment target, View source) {
    this.target = target;

    target.mConversationSrlView = Utils.findRequiredViewAsType(source, R.id.fragment_conversation_srl_view, "field 'mConversationSrlView'", RecyclerView.class);
    target.mConversationSrlPullrefresh = Utils.findRequiredViewAsType(source, R.id.fragment_conversation_srl_pullrefresh, "field 'mConversationSrlPullrefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConversationSrlView = null;
    target.mConversationSrlPullrefresh = null;
  }
}
