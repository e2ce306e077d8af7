/*
 * Connects PracticeNewStudyActivity's view fields and back-button click to the views in its
 * layout, and undoes that in unbind. The constructor looks up each view by id and fails if a
 * required view is missing. unbind clears the same fields so the activity no longer holds the
 * views.
 */
package com.elledor.module_practice.study.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeNewStudyActivity_ViewBinding implements Unbinder {
  private PracticeNewStudyActivity target;

  private View backBtnView;

  @UiThread
  public PracticeNewStudyActivity_ViewBinding(PracticeNewStudyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeNewStudyActivity_ViewBinding(final PracticeNewStudyActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeNewStudyActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
