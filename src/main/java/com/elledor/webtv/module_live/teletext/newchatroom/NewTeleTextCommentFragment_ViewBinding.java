/*
 * Fills the four bound view fields of the fragment from a root view by id, and clears them again
 * on unbind. Each lookup throws an exception naming the field if the id is absent or the view has
 * another type, so the layout must hold all four.
 */
package com.elledor.webtv.module_live.teletext.newchatroom;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class NewTeleTextCommentFragment_ViewBinding implements Unbinder {
  private NewTeleTextCommentFragment target;

  @UiThread
  public NewTeleTextCommentFragment_ViewBinding(NewTeleTextCommentFragment target, View source) {
    this.target = target;

    target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", SmartRefreshLayout.class);
    target.chatRoom = Utils.findRequiredViewAsType(source, R.id.chat_room, "field 'chatRoom'", RecyclerView.class);
    target.newmessage = Utils.findRequiredViewAsType(source, R.id.newmessage, "field 'newmessage'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTeleTextCommentFragment target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.commentRefresh = null;
    target.chatRoom = null;
    target.newmessage = null;
    target.layout = null;
  }
}
