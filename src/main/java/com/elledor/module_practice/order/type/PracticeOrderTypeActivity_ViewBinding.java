/*
 * Connects the activity's annotated fields and its click handler to views in the layout. The
 * constructor looks up each view by id and assigns the target's fields. It gives the back, commit,
 * search and clear buttons a debouncing listener that forwards to onViewClicked. The clickable
 * views are kept in fields so that unbind can detach their listeners and null every reference.
 */
package com.elledor.module_practice.order.type;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeOrderTypeActivity_ViewBinding implements Unbinder {
  private PracticeOrderTypeActivity target;

  private View searchBtnView;

  private View backBtnView;

  private View commitBtnView;

  private View searchDeleteView;

  @UiThread
  public PracticeOrderTypeActivity_ViewBinding(PracticeOrderTypeActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeOrderTypeActivity_ViewBinding(final PracticeOrderTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the required view is absent
    // or of the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // The search button is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks before delegating to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", TextView.class);
    // The back button has no field, only a click binding, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
    searchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    PracticeOrderTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycleView = null;
    target.searchBtn = null;
    target.searchTxt = null;

    // Detaching the listeners drops the views' references back to the activity through the
    // anonymous listener classes.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
  }
}
