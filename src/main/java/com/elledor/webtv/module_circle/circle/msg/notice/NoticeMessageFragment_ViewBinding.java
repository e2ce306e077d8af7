/*
 * Attaches the fragment's two view fields: the constructor finds the list and the refresh layout
 * in the inflated view by id and assigns them, and unbind sets both fields back to null.
 */
package com.elledor.webtv.module_circle.circle.msg.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeMessageFragment_ViewBinding implements Unbinder {
  private NoticeMessageFragment target;

  @UiThread
  public NoticeMessageFragment_ViewBinding(NoticeMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time.
    target.mNoticeMessageList = Utils.findRequiredViewAsType(source, R.id.notice_message_list, "field 'mNoticeMessageList'", RecyclerView.class);
    target.mNoticeMessageRefresh = Utils.findRequiredViewAsType(source, R.id.notice_message_refresh, "field 'mNoticeMessageRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeMessageFragment target = this.target;
    // A second unbind is rejected; target is cleared first so the binding no longer holds the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeMessageList = null;
    target.mNoticeMessageRefresh = null;
  }
}
