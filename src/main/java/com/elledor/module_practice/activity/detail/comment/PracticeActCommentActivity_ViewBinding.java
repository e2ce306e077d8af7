/*
 * Connects PracticeActCommentActivity's view fields to the views in its layout and routes
 * commit-button clicks to onViewClicked. The one-argument constructor searches the window's decor
 * view. Every lookup is required, so a missing id fails at bind time. unbind clears every field
 * and the click listener, and it may run only once.
 */
package com.elledor.module_practice.activity.detail.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeActCommentActivity_ViewBinding implements Unbinder {
  private PracticeActCommentActivity target;

  /**
   * The commit button is kept so that unbind can remove its click listener.
   */
  private View view2725;

  @UiThread
  public PracticeActCommentActivity_ViewBinding(PracticeActCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActCommentActivity_ViewBinding(final PracticeActCommentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    view2725 = view;
    // The debouncing listener drops taps that come too close together, so one tap starts one login
    // check and post chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeActCommentActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.commitBtn = null;
    target.commentContent = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    view2725.setOnClickListener(null);
    view2725 = null;
  }
}
