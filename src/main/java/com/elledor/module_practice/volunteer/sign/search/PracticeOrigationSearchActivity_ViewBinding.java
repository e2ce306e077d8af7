/*
 * Connects the search screen's list, text field and three buttons to its fields and its click
 * handler, and releases them again in unbind. Each button gets a debouncing listener that forwards
 * every click to onViewClicked, which then picks the action from the view id. unbind clears
 * everything it set and can only be called once.
 */
package com.elledor.module_practice.volunteer.sign.search;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeOrigationSearchActivity_ViewBinding implements Unbinder {
  private PracticeOrigationSearchActivity target;

  private View viewBackBtn;

  private View viewCommit;

  private View viewSearchBtn;

  @UiThread
  public PracticeOrigationSearchActivity_ViewBinding(PracticeOrigationSearchActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeOrigationSearchActivity_ViewBinding(final PracticeOrigationSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Both lookups are required, so a layout without these ids fails right here rather than later.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    // All three buttons forward to the same method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    viewSearchBtn = view;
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
    PracticeOrigationSearchActivity target = this.target;
    // A second unbind throws this exception, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.searchTxt = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
