/*
 * Connects PracticeSearchActivity's annotated fields to views found under a root view and routes
 * clicks on three views to its onViewClicked. The clickable views are kept in fields so that
 * unbind can detach their listeners. unbind clears every field it set, and a second call throws.
 */
package com.elledor.module_practice.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PracticeSearchActivity_ViewBinding implements Unbinder {
  private PracticeSearchActivity target;

  private View view2726;

  private View view3255;

  private View view2915;

  @UiThread
  public PracticeSearchActivity_ViewBinding(PracticeSearchActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeSearchActivity_ViewBinding(final PracticeSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, so a missing view fails here at
    // binding time rather than later.
    view = Utils.findRequiredView(source, R.id.commit_cancel_btn, "field 'commitCancelBtn' and method 'onViewClicked'");
    target.commitCancelBtn = Utils.castView(view, R.id.commit_cancel_btn, "field 'commitCancelBtn'", TextView.class);
    view2726 = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchKeywords = Utils.findRequiredViewAsType(source, R.id.search_keywords, "field 'searchKeywords'", EditText.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
    view3255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_delete, "method 'onViewClicked'");
    view2915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything else is what makes a repeated unbind fail at the
    // check above.
    this.target = null;

    target.commitCancelBtn = null;
    target.searchKeywords = null;
    target.flowlayout = null;
    target.historyLayout = null;
    target.recycleView = null;
    target.loadMask = null;

    // Removing the listeners drops their references back to the activity.
    view2726.setOnClickListener(null);
    view2726 = null;
    view3255.setOnClickListener(null);
    view3255 = null;
    view2915.setOnClickListener(null);
    view2915 = null;
  }
}
