/*
 * Connects the fragment's three view fields to the views with matching IDs in the inflated layout,
 * and clears them again on unbind.
 */
package com.elledor.webtv.module_live.teletext.chatroom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TeleTextCommentFragment_ViewBinding implements Unbinder {
  private TeleTextCommentFragment target;

  @UiThread
  public TeleTextCommentFragment_ViewBinding(TeleTextCommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type; the quoted field
    // name is used in that error message.
    target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", SmartRefreshLayout.class);
    target.chatRoom = Utils.findRequiredViewAsType(source, R.id.chat_room, "field 'chatRoom'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextCommentFragment target = this.target;
    // Unbinding works once: target is cleared first, so a second call throws instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRefresh = null;
    target.chatRoom = null;
    target.layout = null;
  }
}
