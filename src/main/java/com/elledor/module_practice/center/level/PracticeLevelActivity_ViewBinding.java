/*
 * Binds the level activity's five display views by id and routes back-button clicks to its
 * parameterless onViewClicked(), which does not learn which view was clicked. Only the back button
 * gets a listener, so it is the only view kept here for unbind(). unbind() clears the activity's
 * fields, detaches that listener and throws if called a second time.
 */
package com.elledor.module_practice.center.level;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeLevelActivity_ViewBinding implements Unbinder {
  private PracticeLevelActivity target;

  private View backBtnView;

  @UiThread
  public PracticeLevelActivity_ViewBinding(PracticeLevelActivity target) {
    // Uses the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeLevelActivity_ViewBinding(final PracticeLevelActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.progressTxt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progressTxt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.progressTxt = null;
    target.progressBar = null;
    target.recycleView = null;
    target.loadMask = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
