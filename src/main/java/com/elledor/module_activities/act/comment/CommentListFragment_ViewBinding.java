/*
 * Connects CommentListFragment's list, refresh layout and loading layout fields to views found by
 * id in the inflated layout, and clears them on unbind.
 */
package com.elledor.module_activities.act.comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_activities.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class CommentListFragment_ViewBinding implements Unbinder {
  private CommentListFragment target;

  @UiThread
  public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the id is absent or the view has another type.
    target.mCommentsList = Utils.findRequiredViewAsType(source, R.id.act_comments_list_rec, "field 'mCommentsList'", RecyclerView.class);
    target.mCommentRefresh = Utils.findRequiredViewAsType(source, R.id.act_comment_refresh, "field 'mCommentRefresh'", SmartRefreshLayout.class);
    target.mCommentLoading = Utils.findRequiredViewAsType(source, R.id.act_comment_loading, "field 'mCommentLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentsList = null;
    target.mCommentRefresh = null;
    target.mCommentLoading = null;
  }
}
