/*
 * Binds the activity's list and refresh views by id, and routes the close and shoot buttons to
 * onViewClicked through debouncing click listeners. unbind reverses all of it. unbind may run only
 * once: target is cleared on the first call, so a second call throws IllegalStateException.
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

public class ShortVideoPlayActivity_ViewBinding implements Unbinder {
  private ShortVideoPlayActivity target;

  private View viewCloseBtn;

  private View viewShootBtn;

  @UiThread
  public ShortVideoPlayActivity_ViewBinding(ShortVideoPlayActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoPlayActivity_ViewBinding(final ShortVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is absent or the view has a different
    // type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    viewCloseBtn = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_btn, "method 'onViewClicked'");
    viewShootBtn = view;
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
    ShortVideoPlayActivity target = this.target;
    // Clearing target first is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;

    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewShootBtn.setOnClickListener(null);
    viewShootBtn = null;
  }
}
