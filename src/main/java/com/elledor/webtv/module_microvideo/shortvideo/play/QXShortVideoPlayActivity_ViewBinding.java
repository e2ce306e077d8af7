/*
 * Connects QXShortVideoPlayActivity to its layout: it looks up the recycler and refresh views and
 * routes the close and shoot buttons to onViewClicked. The one-argument constructor binds against
 * the activity's window decor view. unbind reverses everything, and the binding can be cleared
 * only once.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_microvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QXShortVideoPlayActivity_ViewBinding implements Unbinder {
  private QXShortVideoPlayActivity target;

  private View viewCloseBtn;

  private View viewShootBtn;

  @UiThread
  public QXShortVideoPlayActivity_ViewBinding(QXShortVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QXShortVideoPlayActivity_ViewBinding(final QXShortVideoPlayActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    viewCloseBtn = view;
    // The debouncing listener ignores repeated taps that arrive too quickly, so one press opens
    // the shoot flow or finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_btn, "method 'onViewClicked'");
    viewShootBtn = view;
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
    QXShortVideoPlayActivity target = this.target;
    // A second unbind throws instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;

    // Click listeners are removed so the buttons no longer hold a reference to the activity.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewShootBtn.setOnClickListener(null);
    viewShootBtn = null;
  }
}
